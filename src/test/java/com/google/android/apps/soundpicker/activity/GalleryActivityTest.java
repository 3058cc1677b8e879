/*
 * Runs GalleryActivity under Robolectric the way a caller launches the ringtone picker, with an
 * in-memory SQLite content provider answering media store queries. Each test registers a fresh
 * provider in setUp, inserts audio rows with addRingtone, then calls start, which grants storage
 * access, builds and resumes the activity, and waits for the background loader's rows to appear.
 * The helpers rows and texts read the list back as joined strings, tapRow and tap send real touch
 * events through the window, and startedPicker checks the intent the gallery launched for a
 * result. Rows must be added before start, because the list is loaded when the activity starts.
 */
package com.google.android.apps.soundpicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.apps.soundpicker.R;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** GalleryActivity's jobs G1-G8, started as a caller starts the ringtone picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone tall enough to show the first collections whole
public class GalleryActivityTest {
  /**
   * Prefix of the picker's own extra keys; a key is this prefix plus a name such as COLLECTION_ID.
   */
  private static final String EXTRA = "com.google.android.soundpicker.extra.";
  /**
   * Same volume and id as the internal row that tests add with addRingtone(..., 5, ...), so the
   * current sound resolves to that row.
   */
  private static final Uri DING = Uri.parse("content://media/internal/audio/media/5");

  /**
   * Its content resolver routes media URIs to the provider, and its shadow holds the granted
   * permissions.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Kept so tearDown can close the provider's database after each test.
   */
  private MediaStoreProvider mediaStore;

  /** The device's media store: audio rows per volume, answering the app's own selection and order. */
  public static final class MediaStoreProvider extends ContentProvider {
    /**
     * Created in onCreate and closed in shutdown; a new provider per test means rows never carry
     * over between tests.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
      // A null path opens an in-memory database that disappears when closed.
      db = SQLiteDatabase.create(null);
      // Internal and external rows share one table, told apart by the volume column.
      db.execSQL("CREATE TABLE audio (_id INTEGER, volume TEXT, title TEXT, _display_name TEXT,"
          + " owner_package_name TEXT, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, title_key TEXT)");
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      return db.query("audio", projection, "volume = ?" + (selection == null ? "" : " AND (" + selection + ")"),
          new String[] {uri.getPathSegments().get(0)}, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Volume comes from the URI, so EXTERNAL_CONTENT_URI stores "external" and
      // INTERNAL_CONTENT_URI stores "internal".
      values.put("volume", uri.getPathSegments().get(0));
      db.insert("audio", null, values);
      return ContentUris.withAppendedId(uri, values.getAsLong("_id"));
    }

    @Override
    public void shutdown() {
      // Called from tearDown; the in-memory rows are gone after this.
      db.close();
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }
  }

  @Before
  public void setUp() {
    mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
  }

  @After
  public void tearDown() {
    mediaStore.shutdown();
  }

  /**
   * Marks the row as a ringtone and sets title_key to the title, so ordering by title_key orders
   * by title; the notification and alarm flags stay null.
   */
  private void addRingtone(Uri volume, long id, String title, String file) {
    ContentValues row = new ContentValues();
    row.put("_id", id);
    row.put("title", title);
    row.put("_display_name", file);
    row.put("is_ringtone", 1);
    row.put("title_key", title);
    app.getContentResolver().insert(volume, row);
  }

  /**
   * The standard picker action asking for the ringtone type, which decides which collections the
   * gallery lists.
   */
  private static Intent pickerIntent() {
    return new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
  }

  /**
   * The permission is granted before the activity is built, so it is already held when the
   * activity is created; without it no rows come, so there is nothing to wait for.
   */
  private GalleryActivity start(Intent intent, boolean granted) throws InterruptedException {
    if (granted) {
      shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }
    GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    if (granted) {
      awaitRows(activity);
    }
    return activity;
  }

  /** Idles the main looper while the loader runs on its background thread, until rows show (5 s at most). */
  private static void awaitRows(GalleryActivity activity) throws InterruptedException {
    RecyclerView recycler = activity.findViewById(R.id.recycler);
    // 500 rounds of 10 ms give the 5 s cap; each idle delivers whatever the background thread has
    // posted to the main thread, and the loop stops at the first child view.
    for (int i = 0; i < 500 && recycler.getChildCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // Drains anything posted with or after the first rows before the test reads the screen.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The texts of each row on screen, in order; a row's own texts are joined with '|'. */
  private static List<String> rows(Activity activity) {
    RecyclerView recycler = activity.findViewById(R.id.recycler);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < recycler.getChildCount(); i++) {
      rows.add(texts(recycler.getChildAt(i)));
    }
    return rows;
  }

  /**
   * Depth-first: a TextView gives its text, a group joins its children's non-empty texts with '|',
   * and any other view gives "". A card holding "Current sound", "Ding" and "Classic" reads
   * "Current sound|Ding|Classic"; a divider with no text reads "".
   */
  private static String texts(View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    List<String> texts = new ArrayList<>();
    // The instanceof test sits in the loop condition, so a view that is not a group skips the loop
    // and yields "".
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      String text = texts(((ViewGroup) view).getChildAt(i));
      // Skipping empty texts keeps blank views from adding stray separators.
      if (!text.isEmpty()) {
        texts.add(text);
      }
    }
    return String.join("|", texts);
  }

  /** A finger's tap on the row that shows the text. */
  private static void tapRow(Activity activity, String text) {
    RecyclerView recycler = activity.findViewById(R.id.recycler);
    for (int i = 0; i < recycler.getChildCount(); i++) {
      View row = recycler.getChildAt(i);
      // A substring match, so the first row on screen that contains the text wins. "Classic" also
      // appears on the current-sound card, but with no current sound that card reads "Current
      // sound|None", so the tap lands on the collection row.
      if (texts(row).contains(text)) {
        tap(row);
        return;
      }
    }
    // Lists the rows on screen so a failed lookup shows what was there.
    throw new AssertionError("no row " + text + " in " + rows(activity));
  }

  /**
   * Taps the view's centre in window coordinates, dispatched at the root so hit-testing routes it
   * as a real finger would. The 50 ms between down and up keeps it well under a long press.
   */
  private static void tap(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // The view runs its click from a posted message, not inside ACTION_UP, so the looper must idle
    // before the effects show.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Takes the next activity started for a result and checks that it targets PickerActivity with
   * request code 1.
   */
  private static Intent startedPicker(Activity activity) {
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(1, started.requestCode);
    assertEquals(PickerActivity.class.getName(), started.intent.getComponent().getClassName());
    return started.intent;
  }

  // G1: the action bar takes the caller's title; the current sound (resolved from EXISTING_URI
  // through its media store row to its collection's track title) is on top, then a divider, then
  // the collections of the ringtone type.
  @Test
  public void listsTheCollectionsUnderTheCurrentSound() throws Exception {
    // Added before start, since the loader reads the media store when the activity starts.
    addRingtone(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 5, "Ding (system)", "Ding.ogg");
    GalleryActivity activity = start(pickerIntent()
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Ringtone")
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, DING), true);

    assertEquals("Ringtone", activity.getSupportActionBar().getTitle().toString());
    // Only the first four rows are checked; the divider has no text, so it reads "".
    assertEquals(Arrays.asList("Current sound|Ding|Classic", "", "Your sounds", "Classic"), rows(activity).subList(0, 4));
  }

  // G1 rules: the other sources of the current sound. A file of the user's own is shown by its
  // media title under "Your sounds"; an app resource belongs to no collection, so its card opens
  // nothing; no EXISTING_URI shows "None".
  @Test
  public void resolvesTheCurrentSoundFromEachSource() throws Exception {
    addRingtone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7, "My tune", "my_tune.mp3");
    Uri own = Uri.parse("content://media/external/audio/media/7");
    GalleryActivity activity = start(pickerIntent().putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, own), true);
    // Id 7 in the external volume matches the row added above, so the file's media title is shown.
    assertEquals("Current sound|My tune|Your sounds", rows(activity).get(0));

    activity = start(pickerIntent().putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
        Uri.parse("android.resource://com.example/raw/beep")), true);
    // An android.resource URI has no media store row, so the card gets no collection line.
    assertEquals("Current sound|App sound", rows(activity).get(0));
    tapRow(activity, "App sound");
    // Nothing started proves the tap on that card opened no collection.
    assertNull(shadowOf(activity).getNextStartedActivity());

    // Each start builds a new activity on the same provider rows; earlier activities are left as
    // they are.
    activity = start(pickerIntent(), true);
    assertEquals("Current sound|None", rows(activity).get(0));
  }

  // G1 landscape: the current sound sits in the card beside the list, which starts with the
  // divider; the card opens the sound's collection.
  @Test
  @Config(qualifiers = "land")
  public void showsTheCurrentSoundBesideTheListInLandscape() throws Exception {
    addRingtone(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 5, "Ding (system)", "Ding.ogg");
    GalleryActivity activity = start(pickerIntent().putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, DING), true);

    // In landscape the list has no current-sound card, so it starts at the divider.
    assertEquals(Arrays.asList("", "Your sounds", "Classic"), rows(activity).subList(0, 3));
    View card = activity.findViewById(R.id.current_sound);
    assertEquals("Current sound|Ding|Classic", texts(card));
    tap(card);
    // Collection id 1 is the Classic collection, the same one a tap on its row opens.
    assertEquals(1, startedPicker(activity).getIntExtra(EXTRA + "COLLECTION_ID", -1));
  }

  // G2: without storage access the gallery asks for it; a grant loads the list.
  @Test
  public void loadsTheListOnceStorageAccessIsGranted() throws Exception {
    GalleryActivity activity = start(pickerIntent(), false);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_AUDIO), Arrays.asList(request.requestedPermissions));
    // The list stays empty while the request is pending.
    assertTrue(rows(activity).isEmpty());

    // Granted on the shadow first, so a permission check inside the callback sees it; the callback
    // is then called directly because no dialog is shown.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    awaitRows(activity);
    // Without EXISTING_URI, the card reads "None" once the list loads.
    assertEquals(Arrays.asList("Current sound|None", "", "Your sounds", "Classic"), rows(activity).subList(0, 4));
  }

  // G2: a denial closes the gallery with no result.
  @Test
  public void finishesWithNoResultWhenStorageAccessIsDenied() throws Exception {
    GalleryActivity activity = start(pickerIntent(), false);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    // A cancel with no intent, so the caller receives no picked URI.
    assertNull(shadowOf(activity).getResultIntent());
  }

  // G3: a tap on a collection opens it in PickerActivity with the caller's options passed on.
  @Test
  public void tapOnACollectionOpensItInThePicker() throws Exception {
    Uri defaultUri = Uri.parse("content://settings/system/ringtone");
    GalleryActivity activity = start(pickerIntent()
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultUri), true);
    tapRow(activity, "Classic");

    Intent picker = startedPicker(activity);
    assertEquals(RingtoneManager.TYPE_RINGTONE, picker.getIntExtra(EXTRA + "MEDIA_TYPE", -1));
    assertEquals(1, picker.getIntExtra(EXTRA + "COLLECTION_ID", -1));
    assertEquals(R.string.collection_classic, picker.getIntExtra(EXTRA + "COLLECTION_TITLE", -1));
    // A default of true means this passes only if the extra is present and false, not merely
    // absent.
    assertFalse(picker.getBooleanExtra(EXTRA + "CURRENT_SELECTION", true));
    assertTrue(picker.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));
    // Likewise, SHOW_DEFAULT must be passed on explicitly as false.
    assertFalse(picker.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true));
    assertEquals(defaultUri, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI));
    // The existing URI is sent as Uri.EMPTY, not left out, when the picker opens from a collection
    // row.
    assertEquals(Uri.EMPTY, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
  }

  // G4: a tap on the current-sound card opens its collection with the current sound selected.
  @Test
  public void tapOnTheCurrentSoundOpensItsCollection() throws Exception {
    addRingtone(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 5, "Ding (system)", "Ding.ogg");
    GalleryActivity activity = start(pickerIntent().putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, DING), true);
    tapRow(activity, "Current sound");

    Intent picker = startedPicker(activity);
    assertEquals(1, picker.getIntExtra(EXTRA + "COLLECTION_ID", -1));
    assertEquals(R.string.collection_classic, picker.getIntExtra(EXTRA + "COLLECTION_TITLE", -1));
    // Opening from the card marks the selection as current and passes the caller's URI on.
    assertTrue(picker.getBooleanExtra(EXTRA + "CURRENT_SELECTION", false));
    assertEquals(DING, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
  }

  // G5: the picker's pick goes back to the caller; a cancelled picker leaves the gallery open.
  @Test
  public void passesThePickersChoiceBackToTheCaller() throws Exception {
    GalleryActivity activity = start(pickerIntent(), true);
    tapRow(activity, "Classic");
    Intent picker = startedPicker(activity);

    // The started intent identifies which request the result answers; a cancel must leave the
    // gallery running.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
    assertFalse(activity.isFinishing());

    Uri picked = Uri.parse("content://media/internal/audio/media/5");
    // An OK result ends the gallery and forwards the picked URI under the same extra key.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
        new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(picked, shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
  }

  // G6: up closes the gallery as cancelled.
  @Test
  public void upCancels() throws Exception {
    GalleryActivity activity = start(pickerIntent(), true);
    // clickMenuItem returns true only when the activity handled the item.
    assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
  }

  // G7: the licences item opens the licences screen.
  @Test
  public void licencesMenuOpensTheLicencesScreen() throws Exception {
    GalleryActivity activity = start(pickerIntent(), true);
    // Checked as visible before the click, since a hidden item could still be clicked through the
    // shadow.
    assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.option_licenses).isVisible());
    shadowOf(activity).clickMenuItem(R.id.option_licenses);

    assertEquals(LicenseMenuActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  // G8: privacy policy and terms open in the browser, in a new task, in the device's language.
  @Test
  public void policyLinksOpenInTheBrowserInTheDevicesLanguage() throws Exception {
    // Restored in finally so later tests run with the original default locale.
    Locale saved = Locale.getDefault();
    Locale.setDefault(Locale.FRANCE);
    try {
      GalleryActivity activity = start(pickerIntent(), true);
      shadowOf(activity).clickMenuItem(R.id.option_privacypolicy);
      Intent privacy = shadowOf(activity).getNextStartedActivity();
      shadowOf(activity).clickMenuItem(R.id.option_termsofservice);
      Intent terms = shadowOf(activity).getNextStartedActivity();

      // The hl parameter is the default locale's string form, fr_FR for France.
      assertEquals(Uri.parse("https://www.google.com/policies/privacy?hl=fr_FR"), privacy.getData());
      assertEquals(Uri.parse("https://www.google.com/policies/terms?hl=fr_FR"), terms.getData());
      assertEquals(Intent.ACTION_VIEW, terms.getAction());
      assertTrue(terms.hasCategory(Intent.CATEGORY_BROWSABLE));
      // A mask test, since other flags may also be set on the intent.
      assertTrue((terms.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    } finally {
      Locale.setDefault(saved);
    }
  }
}
