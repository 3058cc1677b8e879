/*
 * Drives the sound picker activity under Robolectric through its vibration page and checks what
 * the page shows and stores. Before each test, setUp writes vibration XML files into a temporary
 * device folder, points the "stubs.device.root" property at that folder and registers the haptics
 * and vibration settings providers, so the app lists those files. Navigation works by finding
 * views by their text and dispatching real touch events. Because results arrive from background
 * threads, every step is followed by looper idling mixed with real sleeps. Tests then read the
 * view model's state, the Vibrator shadow, Settings.System values and the result intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.apps.haptics.HapticsContentProvider;
import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import com.google.android.material.slider.Slider;
import com.google.android.settings.accessibility.VibrationContentProvider;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The newer screen's vibration page (J12-J15, J22, J24), with the haptics app and settings providers of a device. */
@RunWith(RobolectricTestRunner.class)
public class VibrationPageTest {
  /**
   * Prefix of every vibration URI the tests expect: the path of a file written by vibration()
   * below product/media/vibration is appended to it, as in CLASSIC and HEARTBEAT.
   */
  private static final String FILES = "file:/product%2Fmedia%2Fvibration/";
  private static final Uri CLASSIC = Uri.parse(FILES + "ringtone/Classic_ringtone.xml");
  private static final Uri HEARTBEAT = Uri.parse(FILES + "ringtone/Heartbeat_ringtone.xml");
  /**
   * Used only as a URI for the existing ringtone; no audio is written for it, and one test
   * registers a haptic track for it with ShadowMediaExtractor.
   */
  private static final Uri SOUND = Uri.parse("content://media/internal/audio/media/5");

  /**
   * A fresh folder for each test, so files that one test adds, such as the twenty Pulse files,
   * never reach another test.
   */
  @Rule public final TemporaryFolder device = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws IOException {
    // Two ringtone and two notification vibrations; the tests expect Classic to be the first
    // ringtone vibration listed and Tick to last 40 ms.
    vibration("ringtone/Classic_ringtone", 500, 500);
    vibration("ringtone/Heartbeat_ringtone", 80, 120, 80, 700);
    vibration("notification/Chirp_notification", 60, 60, 60);
    vibration("notification/Tick_notification", 40);
    // Set here and cleared in tearDown, so the property never points at a folder that has been
    // deleted.
    System.setProperty("stubs.device.root", device.getRoot().getPath());
    // Registered under these authorities so the picker's queries reach the provider instances,
    // which read the tree written above.
    Robolectric.setupContentProvider(HapticsContentProvider.class, "com.google.android.apps.haptics.provider");
    Robolectric.setupContentProvider(VibrationContentProvider.class,
        "com.google.android.settings.accessibility.VibrationContentProvider");
    // Granted up front, so the picker runs as if audio access had already been allowed.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
  }

  @After
  public void tearDown() {
    System.clearProperty("stubs.device.root");
  }

  /** A vibration file as the haptics app keeps it: on/off times in ms, Android's vibration XML. */
  private void vibration(String name, int... times) throws IOException {
    // The name carries the category, so "ringtone/Classic_ringtone" becomes
    // product/media/vibration/ringtone/Classic_ringtone.xml, and mkdirs creates the category
    // folder.
    File file = new File(device.getRoot(), "product/media/vibration/" + name + ".xml");
    file.getParentFile().mkdirs();
    StringBuilder xml = new StringBuilder("<vibration-effect><waveform-effect>");
    for (int i = 0; i < times.length; i++) {
      // Even indexes are "on" entries at default amplitude and odd ones are "off" at 0. For
      // example, 80, 120, 80, 700 gives on 80, off 120, on 80, off 700, and Tick's single 40 is
      // one on-entry.
      xml.append("<waveform-entry durationMs=\"").append(times[i]).append(i % 2 == 0 ? "\" amplitude=\"default\"/>" : "\" amplitude=\"0\"/>");
    }
    Files.write(file.toPath(), xml.append("</waveform-effect></vibration-effect>").toString().getBytes());
  }

  private static Intent picker(int type) {
    // The tests add EXTRA_RINGTONE_EXISTING_URI or test-only extras to this intent as needed.
    return new Intent(RingtoneManager.ACTION_RINGTONE_PICKER).putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type);
  }

  private static Uri withVibration(Uri sound, Uri vibration) {
    // SOUND with HEARTBEAT gives the sound URI with a vibration_uri query holding HEARTBEAT. The
    // done test expects exactly this form back as the picked URI.
    return sound.buildUpon().appendQueryParameter("vibration_uri", vibration.toString()).build();
  }

  /** Starts the picker and waits until the vibration list has reached the activity. */
  private static SoundPickerActivity start(Intent intent) {
    // setup() takes the activity through create, start and resume, but the vibration list is
    // filled asynchronously, hence the wait.
    SoundPickerActivity activity = Robolectric.buildActivity(SoundPickerActivity.class, intent).setup().get();
    await(() -> !activity.vibrationItems.isEmpty());
    return activity;
  }

  private static PickerState state(SoundPickerActivity activity) {
    return (PickerState) activity.viewModel.state.getValue();
  }

  private static Fragment page(SoundPickerActivity activity) {
    // Whatever fragment currently fills settings_frame; callers query it again after each
    // navigation instead of keeping it.
    return activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
  }

  /** From the collections, opens "Your sounds" and taps the vibration part of the track page's card. */
  private static void tapCardVibration(SoundPickerActivity activity) {
    tap(find(activity.findViewById(R.id.settings_frame), "Your sounds"));
    // Waits for the status view too, because tapping before it is laid out would hand tap() a null
    // view.
    await(() -> page(activity) instanceof SoundPickerFragment2 && activity.findViewById(R.id.watch_ui_ringtone_picker_item_status) != null);
    tap(activity.findViewById(R.id.watch_ui_ringtone_picker_item_status));
  }

  private static VibrationFragment openVibrationPage(SoundPickerActivity activity) {
    tapCardVibration(activity);
    // Besides loaded items, waits until the list has more children than items, meaning at least
    // one row besides the vibration rows is bound.
    await(() -> page(activity) instanceof VibrationFragment && !((VibrationFragment) page(activity)).items.isEmpty()
        && ((ViewGroup) page(activity).getView().findViewById(R.id.recycler_list)).getChildCount() > ((VibrationFragment) page(activity)).items.size());
    return (VibrationFragment) page(activity);
  }

  private static void tapRow(VibrationFragment page, String title) {
    sleep(310); // the page takes one tap per 300 ms of real time
    tap(find(page.getView(), title));
  }

  private static View find(View view, String text) {
    // Hidden subtrees are skipped so a gone view with the same text is never picked; no match
    // returns null, which tap() cannot handle.
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // contentEquals compares the text as a CharSequence, so styled text still matches.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    // Depth-first in child order; the first visible match wins.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** A finger's tap at a point of the view (0..1 of its width), delivered to its window. */
  private static void tap(View view, float across) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // across picks the horizontal point; 0.99 lands at the right end of a slider, which the tests
    // use to choose its maximum.
    float x = at[0] + view.getWidth() * across;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // Both events go through the root view with window coordinates, so normal hit-testing chooses
    // the target as for a real finger.
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // Ten rounds, about 400 ms of real time, let click handlers and the work they start finish
    // before the caller asserts.
    for (int i = 0; i < 10; i++) {
      settle();
    }
  }

  private static void tap(View view) {
    tap(view, 0.5f);
  }

  /** Idles the main looper while the app's background threads work, until done (5 s at most). */
  private static void await(BooleanSupplier done) {
    // 250 rounds of 20 ms is the 5 s limit. If done never turns true, the loop returns without
    // failing and leaves the assertion to fail.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      settle();
    }
    // One more round runs work posted by whatever made done true.
    settle();
  }

  private static void settle() {
    // The clock runs on too, so the Player looper's delayed work (its 100 ms queue) gets its turn.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    // idleFor only moves the looper clock; the real sleep gives background threads time to post
    // their results, which idle() then runs.
    sleep(20);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      // Keeps the interrupt flag set, since the caller cannot see the exception.
      Thread.currentThread().interrupt();
    }
  }

  private void sendBroadcast(String action) {
    app.sendBroadcast(new Intent(action));
    // Runs the receivers registered on the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void cardVibrationOpensTheVibrationPage() {
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE));

    VibrationFragment page = openVibrationPage(activity);

    // The page must have been pushed onto the back stack under this name, so back returns to the
    // track page.
    assertEquals("VibrationFragment", activity.getSupportFragmentManager()
        .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
    // Only Classic and Heartbeat are ringtone vibrations; the notification files are not counted.
    assertEquals("2 vibrations", ((TextView) page.getView().findViewById(R.id.count)).getText().toString());
    assertTrue(find(page.getView(), "Heartbeat") != null);
  }

  @Test
  public void forceDisableExtraKeepsTheVibrationPageShut() {
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE).putExtra("extra_force_disable_vibration_page", true));

    // With the extra, the tap leaves the track page in place.
    tapCardVibration(activity);

    assertTrue(page(activity) instanceof SoundPickerFragment2);
  }

  @Test
  public void pickedVibrationIsSelectedAndFeltWithTheTypesUsage() {
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_NOTIFICATION));
    VibrationFragment page = openVibrationPage(activity);

    // Each tap selects the row and plays it, so the last vibration felt is Tick's 40 ms with
    // notification usage.
    tapRow(page, "Chirp");
    tapRow(page, "Tick");

    assertEquals(Uri.parse(FILES + "notification/Tick_notification.xml"), state(activity).vibrationItem.vibrationUri);
    Vibrator vibrator = app.getSystemService(Vibrator.class);
    assertEquals(VibrationAttributes.USAGE_NOTIFICATION,
        ((VibrationAttributes) shadowOf(vibrator).getVibrationAttributesFromLastVibration()).getUsage());
    assertEquals(40, shadowOf(vibrator).getMilliseconds());
  }

  @Test
  public void intensitySliderShowsTheSettingAndStoresTheUsersChoice() {
    // Stored before start so the page reads it on opening; the slider runs to 3.
    Settings.System.putInt(app.getContentResolver(), "ring_vibration_intensity", 1);
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE));
    VibrationFragment page = openVibrationPage(activity);
    Slider slider = page.getView().findViewById(R.id.slice_title);
    await(() -> slider.getValue() == 1f);
    assertEquals(1f, slider.getValue(), 0f);
    assertEquals(3f, slider.getValueTo(), 0f);

    // Tapping near the right end selects 3. The page writes it back and plays a click with
    // ringtone usage.
    tap(slider, 0.99f);
    await(() -> Settings.System.getInt(app.getContentResolver(), "ring_vibration_intensity", 0) == 3);

    assertEquals(3, Settings.System.getInt(app.getContentResolver(), "ring_vibration_intensity", 0));
    Vibrator vibrator = app.getSystemService(Vibrator.class);
    assertEquals(VibrationEffect.EFFECT_CLICK, shadowOf(vibrator).getEffectId());
    assertEquals(VibrationAttributes.USAGE_RINGTONE,
        ((VibrationAttributes) shadowOf(vibrator).getVibrationAttributesFromLastVibration()).getUsage());

    // Silent shows the minimum; back out of it, the slider shows the stored intensity again.
    AudioManager audio = app.getSystemService(AudioManager.class);
    // Silent shows 0 without touching the stored 3; in vibrate mode the stored value comes back.
    audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    sendBroadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
    assertEquals(0f, slider.getValue(), 0f);
    audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    sendBroadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
    await(() -> slider.getValue() == 3f);
    assertEquals(3f, slider.getValue(), 0f);
  }

  @Test
  public void sliderStillStoresAfterItsRowIsScrolledAwayAndBack() throws IOException {
    // Twenty more files make the list longer than the screen. Scrolling 40 × 60 = 2400 px down and
    // back again rebinds the slider's row, and the rebound slider must still write the setting.
    for (int i = 0; i < 20; i++) {
      vibration("ringtone/Pulse" + i + "_ringtone", 100);
    }
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE));
    tapCardVibration(activity);
    await(() -> page(activity) instanceof VibrationFragment && ((VibrationFragment) page(activity)).items.size() > 20);
    RecyclerView list = page(activity).getView().findViewById(R.id.recycler_list);
    for (int i = 0; i < 40; i++) {
      list.scrollBy(0, 60);
    }
    for (int i = 0; i < 40; i++) {
      list.scrollBy(0, -60);
    }
    settle();

    // Searching the list finds the slider that is currently bound, not the one bound before
    // scrolling.
    tap(list.findViewById(R.id.slice_title), 0.99f);
    await(() -> Settings.System.getInt(app.getContentResolver(), "ring_vibration_intensity", 0) == 3);

    assertEquals(3, Settings.System.getInt(app.getContentResolver(), "ring_vibration_intensity", 0));
  }

  @Test
  public void muteBannerFollowsTheRingerAndDoNotDisturb() {
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE));
    View row = openVibrationPage(activity).getView().findViewById(R.id.mute_banner);
    TextView text = row.findViewById(R.id.mute_ringer_text);
    AudioManager audio = app.getSystemService(AudioManager.class);

    // Silent shows the banner with the ringer text. Do Not Disturb at priority switches it to the
    // DND text while still silent, and a normal ringer hides the banner.
    audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    sendBroadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
    assertEquals(View.VISIBLE, row.getVisibility());
    assertEquals(app.getString(R.string.mute_ringer_text), text.getText().toString());

    app.getSystemService(NotificationManager.class).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
    sendBroadcast(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED);
    assertEquals(app.getString(R.string.mute_dnd_text), text.getText().toString());

    audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    sendBroadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
    assertEquals(View.GONE, row.getVisibility());
  }

  @Test
  public void backWithAnUnsavedVibrationLeavesOnlyThroughTheDiscardDialog() {
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE));
    VibrationFragment page = openVibrationPage(activity);
    // Heartbeat is not the vibration the page opened with, so back raises the "Discard" dialog.
    // button1, the positive button, leaves and resets the picked vibration to EMPTY.
    tapRow(page, "Heartbeat");

    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment discard = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("Discard");
    tap(discard.requireDialog().findViewById(android.R.id.button1));

    assertTrue(page(activity) instanceof SoundPickerFragment2);
    assertEquals(VibrationItem.EMPTY, state(activity).vibrationItem);
  }

  @Test
  public void discardCheckLetsAnUnchangedVibrationLeaveAtOnce() {
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE));
    VibrationFragment page = openVibrationPage(activity);
    tapRow(page, "Heartbeat");
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment discard = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("Discard");
    // button2 keeps the page open.
    tap(discard.requireDialog().findViewById(android.R.id.button2));
    assertTrue(page(activity) instanceof VibrationFragment);

    // Going back to Classic, the vibration the page opened with, leaves nothing unsaved, so back
    // exits at once and keeps Classic.
    tapRow(page, "Classic");
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(page(activity) instanceof SoundPickerFragment2);
    assertEquals(CLASSIC, state(activity).vibrationItem.vibrationUri);
  }

  @Test
  public void vibrateOnlyRingerSwapsSynchronizedForClassicAndRestoresIt() {
    // The current sound has haptic channels, so "synchronized" is one of the vibrations.
    MediaFormat haptic = new MediaFormat();
    // An empty track with one haptic channel under SOUND is enough for the picker to treat the
    // sound as haptic.
    haptic.setInteger("haptic-channel-count", 1);
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, SOUND, null), haptic, new byte[0]);
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, withVibration(SOUND, Uri.parse("synchronized"))));
    assertEquals(Uri.parse("synchronized"), state(activity).currentlySetVibration);

    // In vibrate-only mode the haptic sound is not played, so the picker swaps in Classic; a
    // normal ringer restores "synchronized".
    activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    sendBroadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
    assertEquals(CLASSIC, state(activity).currentlySetVibration);
    assertEquals(AudioManager.RINGER_MODE_VIBRATE, state(activity).ringerMode);

    activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    sendBroadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
    assertEquals(Uri.parse("synchronized"), state(activity).currentlySetVibration);
  }

  @Test
  public void initialVibrationIsTheFirstListedOneUnlessTheCurrentOneIsListed() {
    // Gone_ringtone has no file, so the picker falls back to the first listed vibration, Classic;
    // Heartbeat is listed, so it is kept.
    SoundPickerActivity unlisted = start(picker(RingtoneManager.TYPE_RINGTONE)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, withVibration(SOUND, Uri.parse(FILES + "ringtone/Gone_ringtone.xml"))));
    assertEquals(CLASSIC, state(unlisted).currentlySetVibration);

    SoundPickerActivity listed = start(picker(RingtoneManager.TYPE_RINGTONE)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, withVibration(SOUND, HEARTBEAT)));
    assertEquals(HEARTBEAT, state(listed).currentlySetVibration);
  }

  @Test
  public void doneReturnsTheChosenVibrationAsTheVibrationUriParameter() {
    // The existing URI has no vibration_uri, so the query in the result can only come from the
    // choice made on the page.
    SoundPickerActivity activity = start(picker(RingtoneManager.TYPE_RINGTONE).putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, SOUND));
    tapRow(openVibrationPage(activity), "Heartbeat");

    shadowOf(activity).clickMenuItem(R.id.menu_done);

    // -1 is Activity.RESULT_OK.
    assertEquals(-1, shadowOf(activity).getResultCode());
    assertEquals(withVibration(SOUND, HEARTBEAT),
        shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
  }
}
