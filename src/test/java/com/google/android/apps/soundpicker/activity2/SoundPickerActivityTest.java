/*
 * Drives the picker activity through Robolectric the way an outside caller starts it. Each test
 * builds an intent with the ringtone-picker extras, grants or denies audio-media access, starts
 * the activity, and then inspects its view model state, toolbar, snackbar, fragment pages and
 * result. The helpers share one flow: start builds and settles the activity, grid waits for the
 * collections to load, tile and findText find rows by their text, and tap sends a real touch so
 * click handling runs end to end. The main looper is idled after each step, because fragment
 * commits, state updates and menu refreshes are posted rather than run inline.
 */
package com.google.android.apps.soundpicker.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.apps.soundpicker.R;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ItemAdapter;
import unnamed.PickerItem;
import unnamed.PickerState;
import unnamed.RingtoneItem;
import unnamed.SoundPickerFragment;
import unnamed.SoundPickerFragment2;
import unnamed.ThumbnailItem;
import unnamed.VibrationItem;

/** The newer picker screen's first page, started the way a caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerActivityTest {
  /**
   * Extra keys are spelled out as strings; TYPE, TITLE and EXISTING match the platform's
   * RingtoneManager extra names, so the activity reads them as it would from any caller.
   */
  private static final String TYPE = "android.intent.extra.ringtone.TYPE";
  private static final String TITLE = "android.intent.extra.ringtone.TITLE";
  private static final String EXISTING = "android.intent.extra.ringtone.EXISTING_URI";
  private static final String AUDIO = "android.permission.READ_MEDIA_AUDIO";
  /**
   * The caller's current sound; tests that pass it as EXISTING expect it back in the state with no
   * query parameter.
   */
  private static final Uri SOUND = Uri.parse("content://media/internal/audio/media/21");
  /**
   * A vibration URI that rides on the sound URI as its vibration_uri query parameter, never as an
   * extra of its own.
   */
  private static final Uri VIBRATION = Uri.parse("content://com.google.android.apps.haptics.provider/vibration/3");

  /**
   * The helpers use it to grant or deny permissions and to read system services; Robolectric
   * creates a new one for each test, so mute flags and grants do not carry over.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Material queues snackbars app-wide and holds the queued one weakly: one left showing by an
   * earlier test would hold this test's back, and a garbage collection could drop it. Each test
   * starts with an empty queue.
   */
  @Before
  public void emptySnackbarQueue() throws ClassNotFoundException {
    // Setting the static field to null drops the whole app-wide queue at once, so no snackbar from
    // an earlier test is still current when this one starts.
    ReflectionHelpers.setStaticField(
        Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
  }

  // J1: TYPE, TITLE and EXISTING_URI; the vibration_uri parameter is the current vibration.
  @Test
  public void opensWithTitleTypeAndCurrentSoundAndVibration() {
    Uri existing = SOUND.buildUpon().appendQueryParameter("vibration_uri", VIBRATION.toString()).build();
    // Type 4 is RingtoneManager's alarm type, which the next test ties to the alarm stream.
    Bundle extras = extras(4, existing);
    extras.putString(TITLE, "Wake-up sound");
    SoundPickerActivity activity = start(extras, true);
    assertEquals("Wake-up sound", activity.getSupportActionBar().getTitle().toString());
    // The view model's state is read directly, so these checks do not depend on any page having
    // drawn it.
    PickerState state = (PickerState) activity.viewModel.state.getValue();
    assertEquals(4, state.ringtoneManagerType);
    assertEquals(SOUND, state.currentlySetSound);
    assertEquals(VIBRATION, state.currentlySetVibration);
  }

  // J2: the volume keys control the stream of the TYPE; a muted stream is told.
  @Test
  public void alarmTypeControlsAlarmStreamAndTellsItIsMuted() {
    // The check expects the warning right after start, so the mute must already be in place when
    // the activity is created.
    shadowOf(app.getSystemService(AudioManager.class)).setIsStreamMute(AudioManager.STREAM_ALARM, true);
    SoundPickerActivity activity = start(extras(4, null), true);
    assertEquals(AudioManager.STREAM_ALARM, activity.getVolumeControlStream());
    // Audio access is granted here, so the message names only the muted alarm stream.
    assertEquals(activity.getString(R.string.blocked_alarm_sounds_warning), snackbar(activity));
  }

  // J2's rule: one message, muted stream and missing storage access told together or alone.
  @Test
  public void warningsNameTheMutedStreamAndMissingStorageAccess() {
    // Only the notification stream is muted, so the ringtone activity below runs on an unmuted
    // ring stream and gets the storage message alone.
    shadowOf(app.getSystemService(AudioManager.class)).setIsStreamMute(AudioManager.STREAM_NOTIFICATION, true);
    // Type 2 is notifications; with audio access denied both conditions hold, and they are joined
    // into one combined message rather than two snackbars.
    SoundPickerActivity notification = start(extras(2, null), false);
    assertEquals(AudioManager.STREAM_NOTIFICATION, notification.getVolumeControlStream());
    assertEquals(notification.getString(R.string.blocked_notification_sounds_and_no_storage_warning),
        snackbar(notification));
    SoundPickerActivity ringtone = start(extras(1, null), false);
    assertEquals(AudioManager.STREAM_RING, ringtone.getVolumeControlStream());
    assertEquals(ringtone.getString(R.string.no_storage_permission_warning), snackbar(ringtone));
  }

  // TYPE clamping: a type the picker has no sounds for is read, and handed on, as a ringtone.
  @Test
  public void unsupportedTypeIsTreatedAsRingtone() {
    // Type 3 is none of the ringtone, notification or alarm types the picker handles.
    SoundPickerActivity activity = start(extras(3, null), true);
    // The activity rewrites its own intent extra, so anything that later reads TYPE from the
    // intent also sees 1.
    assertEquals(1, activity.getIntent().getIntExtra(TYPE, -1));
    assertEquals(1, ((PickerState) activity.viewModel.state.getValue()).ringtoneManagerType);
  }

  // J3: READ_MEDIA_AUDIO is asked for; denied closes the picker, granted shows the grid.
  @Test
  public void asksForAudioAccessAndClosesWhenDenied() {
    SoundPickerActivity denied = start(extras(1, null), false);
    // Starting without access makes the activity ask for READ_MEDIA_AUDIO; the shadow keeps the
    // request so its code can be answered below.
    ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
    assertEquals(AUDIO, request.requestedPermissions[0]);
    // No page is attached while the request is open, so the grid never loads without access.
    assertNull(page(denied));
    // Answering with the request's own code and permissions hands the activity what the system
    // dialog would return.
    denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(denied.isFinishing());

    SoundPickerActivity granted = start(extras(1, null), false);
    request = shadowOf(granted).getLastRequestedPermission();
    granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    // The first page is added by a posted fragment transaction, so the looper must run before the
    // page can be found.
    idle();
    assertFalse(granted.isFinishing());
    assertTrue(page(granted) instanceof SoundPickerFragment);
  }

  // J4: the grid lists the collections after the card that shows the current selection.
  @Test
  public void gridShowsCollectionsAfterTheCurrentSelectionCard() {
    SoundPickerActivity activity = start(extras(1, null), true);
    RecyclerView grid = grid(activity);
    ItemAdapter adapter = (ItemAdapter) grid.getAdapter();
    // Position 0 is the card for the current selection, and the collections start at position 1 as
    // ThumbnailItem rows.
    assertTrue(adapter.items.get(0) instanceof PickerItem);
    assertTrue(adapter.items.get(1) instanceof ThumbnailItem);
    // With no EXISTING sound, the card shows the silent title together with the current-status
    // label.
    assertNotNull(findText(grid, activity.getString(R.string.selection_silent_title)));
    assertNotNull(findText(grid, activity.getString(R.string.status_current)));
    assertNotNull(tile(grid, "Classic"));
  }

  // J5: a collection opens its track page; the card opens its own with the current selection.
  @Test
  public void tappingACollectionOrTheCardOpensItsTrackPage() {
    SoundPickerActivity activity = start(extras(1, null), true);
    RecyclerView grid = grid(activity);
    ItemAdapter adapter = (ItemAdapter) grid.getAdapter();
    View tile = tile(grid, "Classic");
    // The tile's adapter position leads back to its ThumbnailItem, whose id is what the track page
    // must receive as COLLECTION_ID.
    int classic = ((ThumbnailItem) adapter.items.get(grid.getChildAdapterPosition(tile))).getId();
    tap(tile);
    Bundle args = page(activity).getArguments();
    assertTrue(page(activity) instanceof SoundPickerFragment2);
    assertEquals(classic, args.getInt("com.google.android.soundpicker.extra.COLLECTION_ID"));
    // A collection tile opens its page without the current-selection flag; only the card sets it,
    // as checked below.
    assertFalse(args.getBoolean("com.google.android.soundpicker.extra.CURRENT_SELECTION"));

    // Back pops the track page; the grid is then looked up again, waiting for its rows, instead of
    // keeping the earlier reference.
    activity.onBackPressed();
    idle();
    grid = grid(activity);
    // The card's collectionId is read before the tap so the page's arguments can be compared with
    // it.
    PickerItem card = (PickerItem) ((ItemAdapter) grid.getAdapter()).items.get(0);
    tap(findText(grid, activity.getString(R.string.selection_silent_title)));
    args = page(activity).getArguments();
    assertTrue(page(activity) instanceof SoundPickerFragment2);
    assertEquals(card.collectionId, args.getInt("com.google.android.soundpicker.extra.COLLECTION_ID"));
    assertTrue(args.getBoolean("com.google.android.soundpicker.extra.CURRENT_SELECTION"));
  }

  // J17: Done is enabled only once the choice differs from what is set.
  @Test
  public void doneIsEnabledOnlyAfterAChange() {
    SoundPickerActivity activity = start(extras(1, null), true);
    // There is no EXISTING sound and nothing is chosen yet, so Done starts disabled.
    assertFalse(activity.findViewById(R.id.menu_done).isEnabled());
    // Any track differs from an empty current sound, so choosing SOUND enables Done once the
    // update has run.
    activity.viewModel.setTrack(track(SOUND));
    idle();
    assertTrue(activity.findViewById(R.id.menu_done).isEnabled());
  }

  // hasChanges: the set sound again, the set vibration again or no vibration are no change.
  @Test
  public void choosingWhatIsAlreadySetIsNoChange() {
    Uri existing = SOUND.buildUpon().appendQueryParameter("vibration_uri", VIBRATION.toString()).build();
    // Here SOUND and VIBRATION are both already set, so the comparisons below are made against
    // them.
    SoundPickerActivity activity = start(extras(1, existing), true);
    activity.viewModel.setTrack(track(SOUND));
    // This item has its own id and title but the same URI as the set vibration, and it is still no
    // change.
    activity.viewModel.setSelectedVibrationItem(VibrationItem.create(3, "Set", VIBRATION));
    idle();
    assertFalse(activity.findViewById(R.id.menu_done).isEnabled());
    // Clearing the vibration is also no change while the sound stays the same.
    activity.viewModel.setSelectedVibrationItem(VibrationItem.EMPTY);
    idle();
    assertFalse(activity.findViewById(R.id.menu_done).isEnabled());
    // A vibration with a different URI, vibration/4 instead of vibration/3, is the first real
    // change and enables Done.
    activity.viewModel.setSelectedVibrationItem(
        VibrationItem.create(4, "Other", Uri.parse("content://com.google.android.apps.haptics.provider/vibration/4")));
    idle();
    assertTrue(activity.findViewById(R.id.menu_done).isEnabled());
  }

  // J18: back and Up pop a page; at the first page they cancel, even with a pending choice.
  @Test
  public void backPopsThePageThenCancelsWithoutAResult() {
    SoundPickerActivity activity = start(extras(1, null), true);
    // Tapping Classic pushes its track page on top of the first page.
    tap(tile(grid(activity), "Classic"));
    assertTrue(page(activity) instanceof SoundPickerFragment2);
    // The Up item, android.R.id.home, pops that page as back does and keeps the activity open.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    idle();
    assertTrue(page(activity) instanceof SoundPickerFragment);
    assertFalse(activity.isFinishing());
    // A track is now pending, yet back on the first page still cancels: RESULT_CANCELED and no
    // result intent.
    activity.viewModel.setTrack(track(SOUND));
    activity.onBackPressed();
    idle();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    assertNull(shadowOf(activity).getResultIntent());
  }

  // J19: help and privacy open in the browser, in the user's language.
  @Test
  public void helpAndPrivacyLinksOpenInTheBrowserWithTheLocale() {
    Locale saved = Locale.getDefault();
    // The default locale is swapped before the activity starts and restored in finally, so no
    // later test runs in Swiss German.
    Locale.setDefault(Locale.forLanguageTag("de-CH"));
    try {
      SoundPickerActivity activity = start(extras(1, null), true);
      shadowOf(activity).clickMenuItem(R.id.menu_help_and_feedback);
      // assertBrowses checks that the locale tag set above reaches the link as its hl parameter.
      assertBrowses(shadowOf(activity).getNextStartedActivity(), activity.getString(R.string.help_url));
      shadowOf(activity).clickMenuItem(R.id.menu_privacy_policy);
      assertBrowses(shadowOf(activity).getNextStartedActivity(), activity.getString(R.string.privacy_url));
    } finally {
      Locale.setDefault(saved);
    }
  }

  // J20: "About" opens the licences screen, which the app declares.
  @Test
  public void aboutOpensTheLicences() {
    SoundPickerActivity activity = start(extras(1, null), true);
    shadowOf(activity).clickMenuItem(R.id.menu_about_sound_picker);
    Intent started = shadowOf(activity).getNextStartedActivity();
    // The started intent names the licences activity explicitly, and resolving it through the
    // package manager shows that the manifest declares it.
    assertEquals(LicenseMenuActivity.class.getName(), started.getComponent().getClassName());
    assertNotNull(app.getPackageManager().resolveActivity(started, 0));
  }

  // J23: the picker closes when the theme it belongs to is deleted.
  @Test
  public void closesWhenTheThemeIsDeleted() {
    SoundPickerActivity activity = start(extras(1, null), true);
    // The sender (the theme app) holds the permission the receiver is registered with.
    shadowOf(app).grantPermissions("com.google.android.soundpicker.permission.RECEIVE_THEME_DELETED");
    // A bare broadcast of the action, with no extras, is enough to close the picker once the
    // looper delivers it.
    app.sendBroadcast(new Intent("com.google.android.apps.pixel.bundle.action.THEME_DELETED"));
    idle();
    assertTrue(activity.isFinishing());
  }

  /**
   * Builds the caller's extras; a null existing is still put under EXISTING as a null Parcelable,
   * and the activity then shows no current sound.
   */
  private static Bundle extras(int type, Uri existing) {
    Bundle extras = new Bundle();
    extras.putInt(TYPE, type);
    extras.putParcelable(EXISTING, existing);
    return extras;
  }

  /**
   * Audio access is set before the activity is built because the activity checks it during setup;
   * setup() runs create, start and resume, and idle then drains the work they posted.
   */
  private SoundPickerActivity start(Bundle extras, boolean audioAccess) {
    if (audioAccess) {
      shadowOf(app).grantPermissions(AUDIO);
    } else {
      shadowOf(app).denyPermissions(AUDIO);
    }
    // The platform's ringtone-picker action, with the class set explicitly so that Robolectric
    // builds this activity.
    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER").setClass(app, SoundPickerActivity.class);
    SoundPickerActivity activity = Robolectric.buildActivity(SoundPickerActivity.class, intent.putExtras(extras))
        .setup().get();
    idle();
    return activity;
  }

  private static RingtoneItem track(Uri uri) {
    // A track named Bells with the given URI; only the URI matters to the Done and change checks
    // that use it.
    return new RingtoneItem(7, "Bells", 0, null, uri, null, 2, true, true, false);
  }

  private static Fragment page(SoundPickerActivity activity) {
    // Whatever fragment currently occupies settings_frame: the grid page, a track page, or null
    // before access is granted.
    return activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
  }

  /** The grid once its collections have loaded. */
  private static RecyclerView grid(SoundPickerActivity activity) {
    RecyclerView grid = activity.findViewById(R.id.grid_view);
    // Every grid test relies on Classic, so its tile being bound marks the end of loading.
    waitUntil(() -> tile(grid, "Classic") != null);
    return grid;
  }

  /** The grid's row of the collection with this title. */
  private static View tile(RecyclerView grid, String title) {
    // Only rows that are bound children right now are searched, so a collection scrolled out of
    // view is not found.
    for (int i = 0; i < grid.getChildCount(); i++) {
      TextView text = grid.getChildAt(i).findViewById(R.id.thumbnail_title);
      // contentEquals compares the text whether getText returns a String or a styled CharSequence.
      if (text != null && title.contentEquals(text.getText())) {
        return grid.getChildAt(i);
      }
    }
    return null;
  }

  private static String snackbar(Activity activity) {
    TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    // Null when this activity's views show no snackbar.
    return text == null ? null : text.getText().toString();
  }

  private static void assertBrowses(Intent intent, String url) {
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    // The expected link is the string resource with hl=de-CH appended, the tag of the locale the
    // test set.
    assertEquals(Uri.parse(url).buildUpon().appendQueryParameter("hl", "de-CH").build(), intent.getData());
  }

  private static View findText(View view, String text) {
    // Hidden views and everything inside them are skipped, so only text a user could see is found.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    // The search is depth first, and the first match in child order wins.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = findText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** A finger's tap at the view's centre, delivered to its window. */
  private static void tap(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // The tap lands in the middle of the view in window coordinates, so the root view routes it as
    // it would a real touch; a view not yet laid out has zero size and gets the tap at its corner.
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    // The up follows the down by 50 ms, well short of a long press, so the view handles a click.
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  private static void idle() {
    // Runs everything already due on the main looper without moving its clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Loaders run on background threads: idles the main looper until the condition holds (5 s at most). */
  private static void waitUntil(BooleanSupplier condition) {
    // Background loaders post their results to the main looper, so each round idles the looper and
    // sleeps 20 ms of real time. The loop ends when the condition holds or 5 s have passed, and it
    // returns nothing, so a timeout is caught by the caller's own assertions.
    for (long end = System.nanoTime() + 5_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
      idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
