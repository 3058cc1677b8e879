/*
 * Drives PickerActivity under Robolectric with the same intent the gallery sends, and checks
 * listing, preview, download, delete, save, import, cancel, the mute notice and restored state.
 * Each test registers a SQLite-backed MediaStore provider under the "media" authority, writes
 * sound files into a temporary folder and adds rows for them; the activity reads those rows and
 * opens the files through that provider. Downloads go to the shadow DownloadManager, and
 * completeDownloads finishes them by writing the file and broadcasting DOWNLOAD_COMPLETE. Loading,
 * playback and scanning run off the main thread, so checks first pass through await, which idles
 * the main looper until a condition holds. The helpers rows, row and tap read and drive the
 * RecyclerView the way a user would.
 */
package com.google.android.apps.soundpicker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.apps.soundpicker.R;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** PickerActivity's jobs P1-P10, started as GalleryActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {
  /**
   * Prefix of the picker's own extra keys; picker() appends MEDIA_TYPE, COLLECTION_ID,
   * COLLECTION_TITLE and CURRENT_SELECTION to it.
   */
  private static final String EXTRA = "com.google.android.soundpicker.extra.";
  /**
   * Collection ids as passed in COLLECTION_ID; the tests expect 0 to list the silent, default and
   * device rows and to show the pick button, and the other ids to list catalogue entries.
   */
  private static final int YOUR_SOUNDS = 0;
  private static final int CLASSIC = 1;
  private static final int AMBER = 4;

  /**
   * Root for the sound files the tests create; JUnit gives each test a fresh folder and deletes it
   * afterwards.
   */
  @Rule public final TemporaryFolder device = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set anew in setUp for each test, so row ids start at 1 in every test; deviceSound and
   * pickedFile add their rows through it.
   */
  private MediaStore media;

  /**
   * The device's media store: audio rows per volume, files opened by row, and the scanner's
   * "scan_file" call, which adds a row for the file (its folder tells the kind, as on a device).
   */
  public static final class MediaStore extends ContentProvider {
    /**
     * In-memory database holding every volume's rows in one table; it lives only as long as this
     * provider instance.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
      db = SQLiteDatabase.create(null);
      // The volume column lets internal and external rows share one table; query filters on it
      // using the URI's first path segment.
      db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, volume TEXT, title TEXT, _display_name TEXT, _data TEXT,"
          + " owner_package_name TEXT, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, title_key TEXT)");
      return true;
    }

    /**
     * Precondition: the file name must contain a dot, since lastIndexOf returns -1 otherwise and
     * substring(0, -1) throws. For "Ringtones/My tune.mp3" the row gets title "My tune", title_key
     * "my tune.mp3" and is_ringtone 1. The folder test ignores case, so "ringtones/Ding.ogg"
     * counts as a ringtone too.
     */
    Uri add(String volume, File file, String owner) {
      String name = file.getName();
      String folder = file.getParentFile().getName();
      ContentValues row = new ContentValues();
      row.put("volume", volume);
      row.put("title", name.substring(0, name.lastIndexOf('.')));
      row.put("title_key", name.toLowerCase());
      row.put("_display_name", name);
      row.put("_data", file.getPath());
      row.put("owner_package_name", owner);
      row.put("is_ringtone", folder.equalsIgnoreCase("Ringtones") ? 1 : 0);
      row.put("is_notification", folder.equalsIgnoreCase("Notifications") ? 1 : 0);
      row.put("is_alarm", folder.equalsIgnoreCase("Alarms") ? 1 : 0);
      return ContentUris.withAppendedId(Uri.parse("content://media/" + volume + "/audio/media"), db.insert("audio", null, row));
    }

    /**
     * Serves the scan call: method and extras are ignored, arg is taken as a file path, and the
     * row is always added to the external volume owned by the provider's own package.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
      Bundle out = new Bundle();
      // getContext() is the application here, so a scanned file's row carries this app's package
      // as owner, just as the row added directly in listsTheSoundsOfACollection does.
      out.putParcelable(Intent.EXTRA_STREAM, add("external", new File(arg), getContext().getPackageName()));
      return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      List<String> segments = uri.getPathSegments();
      String where = "volume = '" + segments.get(0) + "'" + (segments.size() > 3 ? " AND _id = " + segments.get(3) : "");
      // The caller's selection is wrapped in parentheses so that an OR inside it cannot widen the
      // result beyond the volume and id filter.
      return db.query("audio", projection, where + (selection == null ? "" : " AND (" + selection + ")"), args, null, null, order);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      // Finds the file through the same query path, so a URI whose row is missing or belongs to
      // another volume fails with FileNotFoundException; the file always opens read-only, whatever
      // mode is asked for.
      try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
        if (!row.moveToFirst()) {
          throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
      }
    }

    /**
     * Writes through the resolver do nothing here: insert returns null and update and delete
     * report 0 rows. Rows are only ever added through add, directly or via call.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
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
    // Without this permission the picker would not be allowed to read the audio rows.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    media = Robolectric.setupContentProvider(MediaStore.class, "media");
    // Every data source reports a 3000 ms duration and no preparation delay, so previews start as
    // soon as the main looper is idled.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    // Tests start online; offlineTapOffersTheWirelessSettings switches this off before starting
    // the activity.
    setOnline(true);
  }

  private void setOnline(boolean online) {
    // Online means a connected Wi-Fi network; offline means there is no active network at all
    // (null).
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED)
        : null);
  }

  /** A device sound in the media store, under the folder that gives its kind. */
  private Uri deviceSound(String volume, String path) throws Exception {
    // The path is relative to the temporary root, and its folder gives the kind, as in
    // MediaStore.add.
    File file = new File(device.getRoot(), path);
    file.getParentFile().mkdirs();
    // Three bytes are enough because playback goes through the shadow player, which reads only the
    // media info set in setUp.
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    // A null owner marks the row as the device's own sound rather than one this app saved.
    return media.add(volume, file, null);
  }

  /** The intent GalleryActivity.launchPicker sends for a collection. */
  private static Intent picker(int collectionId, int titleRes, Uri existing, boolean currentSelection) {
    // By default the intent asks for ringtones, shows neither silent nor default rows, and sends
    // no default URI. Tests that need other values call putExtra again, which replaces the earlier
    // value under the same key.
    return new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
        .putExtra(EXTRA + "MEDIA_TYPE", RingtoneManager.TYPE_RINGTONE)
        .putExtra(EXTRA + "COLLECTION_ID", collectionId)
        .putExtra(EXTRA + "COLLECTION_TITLE", titleRes)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, (Uri) null)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existing)
        .putExtra(EXTRA + "CURRENT_SELECTION", currentSelection);
  }

  private static Intent picker(int collectionId, int titleRes) {
    // Uri.EMPTY as the existing sound and no CURRENT_SELECTION, so nothing starts selected and
    // Save begins disabled.
    return picker(collectionId, titleRes, Uri.EMPTY, false);
  }

  private static PickerActivity start(Intent intent) {
    return startController(intent).get();
  }

  private static ActivityController<PickerActivity> startController(Intent intent) {
    // setup() runs create, start, resume and makes the window visible; the list still loads off
    // the main thread.
    ActivityController<PickerActivity> controller = Robolectric.buildActivity(PickerActivity.class, intent).setup();
    // If the collection never yields a row, this waits the full five seconds and then returns
    // without failing, leaving the next assertion to report it.
    await(() -> controller.get().adapter.getItemCount() > 0);
    return controller;
  }

  /** Idles the main looper while background threads (loader, player, scanner) work: 5 s at most. */
  private static void await(BooleanSupplier done) {
    // 500 rounds of idling plus a 10 ms sleep bound the wait at roughly five seconds. It returns
    // quietly when time runs out, so the caller's own assertion is what fails.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // An interrupt is turned into a test failure rather than swallowed.
        throw new AssertionError(e);
      }
    }
    // A final idle runs whatever background threads posted during the last sleep.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Each row as seen: its title, its status button "[description]" ("-" when disabled), "*" when selected. */
  private static List<String> rows(Activity activity) {
    // Idling first binds any pending adapter changes before the children are read.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView recycler = activity.findViewById(R.id.recycler_view);
    List<String> rows = new ArrayList<>();
    // Only rows currently attached to the RecyclerView are seen; rows scrolled out of view would
    // be missing.
    for (int i = 0; i < recycler.getChildCount(); i++) {
      View row = recycler.getChildAt(i);
      View button = row.findViewById(R.id.li_action_button);
      // Example: a visible but disabled button described "Downloading" on a row titled "Amber
      // ring" gives "Amber ring [Downloading-]"; a selected row with a hidden button gives "Ding
      // *".
      rows.add(((TextView) row.findViewById(R.id.li_title)).getText()
          + (button.getVisibility() == View.VISIBLE ? " [" + button.getContentDescription() + (button.isEnabled() ? "]" : "-]") : "")
          + (row.findViewById(R.id.li_selected_indicator).getVisibility() == View.VISIBLE ? " *" : ""));
    }
    return rows;
  }

  private static View row(Activity activity, String title) {
    RecyclerView recycler = activity.findViewById(R.id.recycler_view);
    for (int i = 0; i < recycler.getChildCount(); i++) {
      View row = recycler.getChildAt(i);
      // Titles must match exactly; the failure message lists the rows actually shown.
      if (((TextView) row.findViewById(R.id.li_title)).getText().toString().equals(title)) {
        return row;
      }
    }
    throw new AssertionError("no row " + title + " in " + rows(activity));
  }

  /** A finger's tap on the view. */
  private static void tap(View view) {
    // Touch events rather than performClick, so hit-testing and the views' own touch handling
    // decide what the tap reaches, as with a finger.
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // The event goes through the root view, so the coordinates are window coordinates at the
    // centre of the target view.
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // Idling lets click handlers and the work they post run before the caller checks anything.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static MediaPlayer player(PickerActivity activity) {
    // Reaches into the activity's helper, which must be an unnamed.RingtoneManagerHelper, or the
    // cast throws ClassCastException.
    return ((unnamed.RingtoneManagerHelper) activity.helper.get()).player.mediaPlayer;
  }

  private static boolean playing(PickerActivity activity, Uri uri) {
    MediaPlayer player = player(activity);
    // Playing something else does not count: the player's data source must also equal the one
    // built from this URI.
    return player.isPlaying() && shadowOf(player).getDataSource().equals(DataSource.toDataSource(activity, uri));
  }

  private static boolean saveEnabled(Activity activity) {
    // Depends on the options menu having been created, which setup() does.
    return shadowOf(activity).getOptionsMenu().findItem(R.id.save_menu_item).isEnabled();
  }

  /** The downloads the app asked the system for, oldest first. */
  private List<ShadowDownloadManager.ShadowRequest> requests() {
    List<ShadowDownloadManager.ShadowRequest> requests = new ArrayList<>();
    // An empty Query matches every download the app has asked for.
    try (Cursor cursor = app.getSystemService(DownloadManager.class).query(new DownloadManager.Query())) {
      while (cursor.moveToNext()) {
        // Each row's id is mapped back to the shadow request, which exposes destination,
        // visibility and status for checking and changing.
        requests.add(Shadow.extract(shadowOf(app.getSystemService(DownloadManager.class))
            .getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))));
      }
    }
    return requests;
  }

  /** The system finishes each pending download: the file at the request's destination, then DOWNLOAD_COMPLETE. */
  private void completeDownloads() throws Exception {
    for (ShadowDownloadManager.ShadowRequest request : requests()) {
      // Finished requests are skipped, so a second call neither rewrites their files nor
      // broadcasts them again.
      if (request.getStatus() != DownloadManager.STATUS_SUCCESSFUL && request.getStatus() != DownloadManager.STATUS_FAILED) {
        // The bytes 4, 5, 6 differ from deviceSound's, so saveMakesADownloadPermanentFirst can
        // tell that the saved file is the downloaded one.
        Files.write(new File(request.getDestination().getPath()).toPath(), new byte[] {4, 5, 6});
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Sent with the request's id in EXTRA_DOWNLOAD_ID, which a receiver needs to tell which
        // download finished.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Downloads a track of the open collection with a tap, as P3 does, and returns its file. */
  private File download(PickerActivity activity, String title) throws Exception {
    // Assumes the tap adds exactly one new request; because requests() lists oldest first, the
    // last entry is that one.
    tap(row(activity, title));
    List<ShadowDownloadManager.ShadowRequest> requests = requests();
    completeDownloads();
    return new File(requests.get(requests.size() - 1).getDestination().getPath());
  }

  /** The system file picker's answer: a content URI to a file the user picked from Download. */
  private Uri pickedFile(String name) throws Exception {
    // newFolder gives a fresh folder on every call, so picking the same name twice never
    // overwrites an earlier file.
    File file = new File(device.newFolder(), "Download/" + name);
    file.getParentFile().mkdirs();
    // The content is the name's own bytes, so a copy can later be checked against the name it came
    // from.
    Files.write(file.toPath(), name.getBytes());
    // Owned by the downloads provider's package, not this app, so the import guard does not refuse
    // it.
    return media.add("external", file, "com.android.providers.downloads");
  }

  private static void answerPicker(PickerActivity activity, Uri picked) {
    // Takes the pending request off the queue and answers it with RESULT_OK and the URI as data,
    // the way the system picker answers; it fails if the activity started nothing for a result.
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
  }

  // P1: "Your sounds" lists the silent row, the default row and the device's ringtones (not the
  // downloads this app saved itself), with the caller's current sound marked; a collection of the
  // catalogue lists its XML entries, device sounds ready to play and the others to download, and
  // with CURRENT_SELECTION its current sound is selected and played.
  @Test
  public void listsTheSoundsOfACollection() throws Exception {
    // Its folder makes this a ringtone; it is also the current sound given to "Your sounds".
    Uri tune = deviceSound("external", "Ringtones/My tune.mp3");
    // This row points to a file that is never written and is owned by this app; the expected list
    // leaves it out.
    media.add("external", new File(device.getRoot(), "Ringtones/sound_picker_track_401.ogg"), app.getPackageName());
    // The silent and default flags plus a default URI are needed for the "None" and "Default
    // sound" rows to appear.
    PickerActivity own = start(picker(YOUR_SOUNDS, R.string.collection_own_sounds, tune, false)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Uri.parse("content://settings/system/ringtone")));
    assertEquals(Arrays.asList("None", "Default sound", "My tune *"), rows(own));
    assertEquals("Your sounds", own.getSupportActionBar().getTitle().toString());
    // Without CURRENT_SELECTION the marked sound is not previewed.
    assertFalse(player(own).isPlaying());

    // The lower-case folder on the internal volume still counts as ringtones, because
    // MediaStore.add ignores case.
    Uri ding = deviceSound("internal", "ringtones/Ding.ogg");
    PickerActivity activity = start(picker(CLASSIC, R.string.collection_classic, ding, true));
    await(() -> playing(activity, ding));
    assertTrue(playing(activity, ding));
    // Ding exists on the device, so its row has no button; the other catalogue entries still need
    // downloading.
    assertEquals(Arrays.asList("Ding *", "Ring ring [Download]", "Chime [Download]"), rows(activity));
    // The import button appears only under "Your sounds".
    assertEquals(View.GONE, activity.findViewById(R.id.pick_audio_button).getVisibility());
  }

  // P2: a tap selects a sound, enables Save and previews it; a second tap stops it; leaving the
  // screen stops it too.
  @Test
  public void tapPreviewsASound() throws Exception {
    Uri ding = deviceSound("internal", "ringtones/Ding.ogg");
    // The two-argument picker selects nothing, so Save starts disabled.
    ActivityController<PickerActivity> controller = startController(picker(CLASSIC, R.string.collection_classic));
    PickerActivity activity = controller.get();
    assertFalse(saveEnabled(activity));

    tap(row(activity, "Ding"));
    await(() -> playing(activity, ding));
    assertTrue(playing(activity, ding));
    assertEquals("Ding *", rows(activity).get(0));
    assertTrue(saveEnabled(activity));

    // A second tap on the row that is playing stops it; the third tap below starts it again.
    tap(row(activity, "Ding"));
    await(() -> !player(activity).isPlaying());
    assertFalse(player(activity).isPlaying());

    tap(row(activity, "Ding"));
    await(() -> playing(activity, ding));
    assertTrue(playing(activity, ding));
    // Pausing the activity is enough to stop the preview; it does not need to be destroyed.
    controller.pause();
    await(() -> !player(activity).isPlaying());
    assertFalse(player(activity).isPlaying());
  }

  // P3: a tap on a sound that is not on the device asks the system to download it into the
  // external cache, out of sight; the row shows the download running, and once the system reports
  // it done the sound is selected and previewed.
  @Test
  public void tapDownloadsATrack() throws Exception {
    PickerActivity activity = start(picker(AMBER, R.string.collection_amber));
    assertEquals(Arrays.asList("Amber ring [Download]", "Amber tune [Download]"), rows(activity));

    tap(row(activity, "Amber ring"));
    // Exactly one request, so the tap did not also start the other track.
    assertEquals(1, requests().size());
    ShadowDownloadManager.ShadowRequest request = requests().get(0);
    assertEquals(Uri.parse("https://example.com/sounds/amber_ring.ogg"), request.getUri());
    // Goes to the external cache of device-protected storage, under the file name the tests expect
    // for this track.
    assertEquals(new File(app.createDeviceProtectedStorageContext().getExternalCacheDir(), "sound_picker_track_401.ogg"),
        new File(request.getDestination().getPath()));
    // Hidden from notifications and from the Downloads app, so the user sees the download only on
    // the row itself.
    assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, request.getNotificationVisibility());
    assertFalse(request.getVisibleInDownloadsUi());
    // The button stays visible but disabled while the download runs.
    assertEquals("Amber ring [Downloading-]", rows(activity).get(0));

    completeDownloads();
    // The preview starts only after DOWNLOAD_COMPLETE has been handled, so waiting for playback
    // also waits for that broadcast.
    await(() -> player(activity).isPlaying());
    assertEquals("Amber ring [Delete] *", rows(activity).get(0));
    // The preview plays the downloaded file itself, through a file URI.
    assertTrue(playing(activity, Uri.fromFile(new File(request.getDestination().getPath()))));
    assertTrue(saveEnabled(activity));
  }

  // P4: offline, a tap on a sound to download explains why nothing happens and offers the wireless
  // settings; once the device is back online the rows can be downloaded again.
  @Test
  public void offlineTapOffersTheWirelessSettings() throws Exception {
    // Set before the activity starts, so the rows load with their download buttons already
    // disabled.
    setOnline(false);
    PickerActivity activity = start(picker(AMBER, R.string.collection_amber));
    assertEquals("Amber ring [Download-]", rows(activity).get(0));
    // A tap on the row itself still reaches the picker, which answers with a dialog instead of a
    // download.
    tap(row(activity, "Amber ring"));

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    assertEquals("No connection", shadowOf(dialog).getTitle().toString());
    // The neutral button is the one that opens the wireless settings.
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

    setOnline(true);
    // The connectivity broadcast makes the picker check again and re-enable the download buttons.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Amber ring [Download]", rows(activity).get(0));
  }

  // P5: the delete button of a downloaded sound asks first; on yes the file goes and the row is
  // back to "not downloaded".
  @Test
  public void deletesADownloadedTrackAfterConfirmation() throws Exception {
    PickerActivity activity = start(picker(AMBER, R.string.collection_amber));
    File file = download(activity, "Amber ring");
    // The Delete button appears only after the completion broadcast has been handled.
    await(() -> rows(activity).get(0).startsWith("Amber ring [Delete]"));
    assertTrue(file.exists());

    // The action button itself is tapped, not the row, which would select and preview the sound
    // instead.
    tap(row(activity, "Amber ring").findViewById(R.id.li_action_button));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Delete this sound?", shadowOf(dialog).getTitle().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    await(() -> rows(activity).get(0).equals("Amber ring [Download]"));
    assertEquals("Amber ring [Download]", rows(activity).get(0));
    assertFalse(file.exists());
    // The deleted sound was the selected one, so Save is disabled again.
    assertFalse(saveEnabled(activity));
  }

  // P6 through the gallery (G3 -> P6 -> G5): the collection opened from the gallery returns the
  // saved sound to the gallery, which hands it to its caller; the silent row returns no URI.
  @Test
  public void savePassesThePickBackThroughTheGallery() throws Exception {
    Uri ding = deviceSound("internal", "ringtones/Ding.ogg");
    // The gallery is launched as the system ringtone picker so that it opens collections for
    // ringtones.
    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)).setup().get();
    // More than two children means the collection thumbnails have loaded, beyond any leading rows.
    await(() -> ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildCount() > 2);
    RecyclerView collections = gallery.findViewById(R.id.recycler);
    for (int i = 0; i < collections.getChildCount(); i++) {
      TextView title = collections.getChildAt(i).findViewById(R.id.thumbnail_title);
      // Children without a thumbnail title are skipped; only the Classic tile is tapped.
      if (title != null && title.getText().toString().equals("Classic")) {
        tap(collections.getChildAt(i));
      }
    }
    // The picker is started from the exact intent the gallery built, so its extras are the
    // gallery's.
    ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
    PickerActivity activity = start(opened.intent);
    tap(row(activity, "Ding"));
    shadowOf(activity).clickMenuItem(R.id.save_menu_item);

    assertTrue(activity.isFinishing());
    // Robolectric does not pass results between activities, so the picker's result is handed to
    // the gallery by hand.
    shadowOf(gallery).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    assertTrue(gallery.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    // The gallery forwards the picked URI unchanged to its own caller.
    assertEquals(ding, shadowOf(gallery).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));

    PickerActivity own = start(picker(YOUR_SOUNDS, R.string.collection_own_sounds).putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true));
    tap(row(own, "None"));
    shadowOf(own).clickMenuItem(R.id.save_menu_item);
    assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
    // With silent picked, the extra is present but holds null, which tells a caller "silent"
    // rather than "no answer".
    assertTrue(shadowOf(own).getResultIntent().hasExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
    assertNull(shadowOf(own).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
  }

  // P6 rule: a download still in the cache is first saved for good: moved into the collection's
  // folder, scanned into the media store, recorded as permanent, and its media URI returned. The
  // saved file is not listed again under "Your sounds".
  @Test
  public void saveMakesADownloadPermanentFirst() throws Exception {
    PickerActivity activity = start(picker(AMBER, R.string.collection_amber));
    // download() leaves the file in the cache, selected and with the completion broadcast handled.
    File cached = download(activity, "Amber ring");
    await(() -> saveEnabled(activity));
    shadowOf(activity).clickMenuItem(R.id.save_menu_item);
    // Saving moves the file and runs the scan call before finishing, so this waits rather than
    // checking at once.
    await(activity::isFinishing);

    Uri picked = shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
    // Id 1 because the scan adds the first media row of this test.
    assertEquals("content://media/external/audio/media/1", String.valueOf(picked));
    // The collection's folder for ringtones is Ringtones under the external files dir of
    // device-protected storage.
    File saved = new File(app.createDeviceProtectedStorageContext().getExternalFilesDir("Ringtones"), "sound_picker_track_401.ogg");
    assertFalse(cached.exists());
    assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(saved.toPath()));

    // The file is already permanent, so Save hands back the same media URI with no further
    // download or move.
    PickerActivity again = start(picker(AMBER, R.string.collection_amber));
    tap(row(again, "Amber ring"));
    shadowOf(again).clickMenuItem(R.id.save_menu_item);
    assertEquals(picked, shadowOf(again).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
    // Neither silent nor default is requested, and the saved file is owned by this app, so "Your
    // sounds" lists nothing at all.
    assertEquals(Arrays.asList(), rows(start(picker(YOUR_SOUNDS, R.string.collection_own_sounds))));
  }

  // P7: "Your sounds" imports a file through the system picker: it is copied into the ringtones
  // folder, scanned into the media store, and the list reloads to show it.
  @Test
  public void importsAFileFromTheSystemPicker() throws Exception {
    PickerActivity activity = start(picker(YOUR_SOUNDS, R.string.collection_own_sounds).putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true));
    tap(activity.findViewById(R.id.pick_audio_button));
    // peek leaves the request queued for answerPicker to take.
    ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
    assertEquals(100, request.requestCode);
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
    assertEquals("audio/*", request.intent.getType());
    assertTrue(request.intent.hasCategory(Intent.CATEGORY_OPENABLE));

    answerPicker(activity, pickedFile("tune.mp3"));
    // The copy and the scan happen off the main thread, so the reload is awaited by row count.
    await(() -> rows(activity).size() == 2);
    // Importing does not change the selection: "None" stays selected.
    assertEquals(Arrays.asList("None *", "tune"), rows(activity));
    File copy = new File(app.createDeviceProtectedStorageContext().getExternalFilesDir("Ringtones"), "tune.mp3");
    assertEquals("tune.mp3", new String(Files.readAllBytes(copy.toPath())));
  }

  // P7 rule: an import never overwrites: a taken name gets " (1)", " (2)"... before the extension,
  // and an alarm goes to the alarms folder.
  @Test
  public void importChoosesAFreeName() throws Exception {
    // The second MEDIA_TYPE replaces the ringtone type set by picker(), so the import goes to the
    // Alarms folder.
    PickerActivity activity = start(picker(YOUR_SOUNDS, R.string.collection_own_sounds)
        .putExtra(EXTRA + "MEDIA_TYPE", RingtoneManager.TYPE_ALARM).putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true));
    File alarms = app.createDeviceProtectedStorageContext().getExternalFilesDir("Alarms");
    Files.write(new File(alarms, "wake.up.ogg").toPath(), new byte[0]);
    // "wake.up.ogg" and "wake.up (1).ogg" are taken; the suffix goes before the last extension
    // only, so the base stays "wake.up" and the free name is "wake.up (2).ogg".
    Files.write(new File(alarms, "wake.up (1).ogg").toPath(), new byte[0]);

    tap(activity.findViewById(R.id.pick_audio_button));
    answerPicker(activity, pickedFile("wake.up.ogg"));
    await(() -> rows(activity).size() == 2);
    assertEquals(Arrays.asList("None *", "wake.up (2)"), rows(activity));
    // The copy holds the picked file's content, which is its original name.
    assertEquals("wake.up.ogg", new String(Files.readAllBytes(new File(alarms, "wake.up (2).ogg").toPath())));
  }

  // P7 rule: a URI to this app's own data is refused, whether a content URI of one of its
  // providers or a file URI into its data folder; the user is told, nothing is copied.
  @Test
  public void importRefusesThisAppsOwnFiles() throws Exception {
    PickerActivity activity = start(picker(YOUR_SOUNDS, R.string.collection_own_sounds).putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true));
    File own = new File(app.getFilesDir(), "secret.ogg");
    Files.write(own.toPath(), new byte[] {9});
    ProviderInfo provider = new ProviderInfo();
    // Declares a provider under this app's package, so a content URI with that authority counts as
    // the app's own data.
    provider.authority = app.getPackageName() + ".files";
    provider.packageName = app.getPackageName();
    provider.name = MediaStore.class.getName();
    shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
    Uri served = pickedFile("served.ogg");

    // The first URI keeps served's path but swaps in the app's authority; the second points
    // straight into the app's files folder.
    for (Uri uri : new Uri[] {served.buildUpon().authority(provider.authority).build(), Uri.fromFile(own)}) {
      // Resetting before each attempt makes sure the toast being checked belongs to this URI and
      // not the previous one.
      ShadowToast.reset();
      tap(activity.findViewById(R.id.pick_audio_button));
      answerPicker(activity, uri);
      assertEquals(uri.toString(), "Could not add the selected file", ShadowToast.getTextOfLatestToast());
    }
    assertEquals(Arrays.asList("None *"), rows(activity));
    // Nothing was copied for either URI, so the Ringtones folder stays empty.
    assertEquals(0, app.createDeviceProtectedStorageContext().getExternalFilesDir("Ringtones").list().length);
  }

  // P8: up leaves the collection with no pick.
  @Test
  public void upCancels() throws Exception {
    PickerActivity activity = start(picker(CLASSIC, R.string.collection_classic));
    // true means the activity handled the up item itself.
    assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    // No result intent at all, not merely one without a pick.
    assertNull(shadowOf(activity).getResultIntent());
  }

  // P9: when the stream of the sound type is muted, the screen says so; alarms use their own stream.
  @Test
  public void tellsWhenTheStreamIsMuted() throws Exception {
    // Only the ring stream is muted.
    shadowOf(app.getSystemService(AudioManager.class)).setIsStreamMute(AudioManager.STREAM_RING, true);
    PickerActivity ringtones = start(picker(CLASSIC, R.string.collection_classic));
    assertTrue(texts(ringtones.getWindow().getDecorView()).contains("The volume for this kind of sound is muted"));
    // The hardware volume keys are tied to the stream of the sound type.
    assertEquals(AudioManager.STREAM_RING, ringtones.getVolumeControlStream());

    // An alarm plays on its own stream, which is not muted here, so no notice appears.
    PickerActivity alarms = start(picker(CLASSIC, R.string.collection_classic).putExtra(EXTRA + "MEDIA_TYPE", RingtoneManager.TYPE_ALARM));
    assertFalse(texts(alarms.getWindow().getDecorView()).contains("The volume for this kind of sound is muted"));
  }

  /**
   * Collects the text of every shown TextView, depth first; hidden or gone views are left out, so
   * the mute notice counts only while it is visible.
   */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView && view.isShown()) {
      texts.add(((TextView) view).getText().toString());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts;
  }

  // P10: the selection survives a rotation, and a restart after the process was killed, when the
  // list is loaded again.
  @Test
  public void keepsTheSelectionAcrossRecreation() throws Exception {
    deviceSound("internal", "ringtones/Ding.ogg");
    ActivityController<PickerActivity> controller = startController(picker(CLASSIC, R.string.collection_classic));
    // Ring ring is the second row because Ding, already on the device, comes first.
    tap(row(controller.get(), "Ring ring"));
    completeDownloads();
    await(() -> saveEnabled(controller.get()));
    assertEquals("Ring ring [Delete] *", rows(controller.get()).get(1));

    // recreate() mimics a rotation: the new instance gets the saved state straight away, while its
    // list loads again.
    controller.recreate();
    await(() -> controller.get().adapter.getItemCount() > 0);
    assertEquals("Ring ring [Delete] *", rows(controller.get()).get(1));
    assertTrue(saveEnabled(controller.get()));

    Bundle state = new Bundle();
    // Saving the state and then destroying the activity mimics the process being killed in the
    // background.
    controller.saveInstanceState(state).pause().stop().destroy();
    // Bug (fixed): restoring before the reloaded list arrived threw IndexOutOfBoundsException.
    ActivityController<PickerActivity> restarted = Robolectric.buildActivity(PickerActivity.class, controller.getIntent()).setup(state);
    await(() -> restarted.get().adapter.getItemCount() > 0);
    assertEquals("Ring ring [Delete] *", rows(restarted.get()).get(1));
    assertTrue(saveEnabled(restarted.get()));
  }

  // Download state, checked again against the system and storage when a collection loads: a
  // download that finished while the screen was away counts as downloaded, a failed one as not,
  // and a downloaded file that was deleted meanwhile as not downloaded.
  @Test
  public void reconcilesTheDownloadStateOnLoad() throws Exception {
    ActivityController<PickerActivity> controller = startController(picker(AMBER, R.string.collection_amber));
    // Both taps start downloads; the activity is then destroyed before either completes.
    tap(row(controller.get(), "Amber ring"));
    tap(row(controller.get(), "Amber tune"));
    controller.pause().stop().destroy();
    List<ShadowDownloadManager.ShadowRequest> requests = requests();
    File ring = new File(requests.get(0).getDestination().getPath());
    // The first download is marked done and its file exists; the second is marked failed and has
    // no file.
    Files.write(ring.toPath(), new byte[] {1});
    requests.get(0).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    requests.get(1).setStatus(DownloadManager.STATUS_FAILED);

    // The first open runs the check against the system; the rows are read from a second open,
    // which must show the result of that check.
    openAmber();
    assertEquals(Arrays.asList("Amber ring [Delete]", "Amber tune [Download]"), rows(openAmber()));
    // The finished file is removed by hand; loading again must notice that it no longer exists.
    ring.delete();
    openAmber();
    assertEquals(Arrays.asList("Amber ring [Download]", "Amber tune [Download]"), rows(openAmber()));
  }

  /** Opens Amber and waits until the app's download thread has checked the records it loaded. */
  private static PickerActivity openAmber() {
    PickerActivity activity = start(picker(AMBER, R.string.collection_amber));
    // The download tracker's handler runs on a looper of its own, so idling only the main looper
    // would not run its check.
    shadowOf(((unnamed.RingtoneManagerHelper) activity.helper.get()).downloadTracker.handler.getLooper()).idle();
    return activity;
  }
}
