/*
 * Exercises the newer picker's track page end to end under Robolectric. Each test starts the
 * picker activity with a ringtone-picker intent, taps a collection tile, and then works with the
 * track list, the player, downloads, deletion, adding a sound and the Done result. Two content
 * providers in this file serve as the device's media store and the document picker;
 * MediaStore.rows is static, so setUp clears it, and MediaStore.add numbers rows from 1 in the
 * order they are added. The haptics provider reads vibration files under a temporary device root.
 * All waiting goes through waitFor, which advances the main looper and real time together until a
 * condition holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.apps.haptics.HapticsContentProvider;
import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import com.google.android.apps.soundpicker.app.ProductionApplication;
import com.google.common.base.Optional;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The newer screen's track page (J6-J11, J16, J21), reached from the collection grid. */
@RunWith(RobolectricTestRunner.class)
public class TrackPageTest {
  private Application app;
  /**
   * Set by openCollection or by the tests that build the activity themselves; doneButton, findTile
   * and the assertions read them.
   */
  private ActivityController<SoundPickerActivity> controller;
  private SoundPickerActivity activity;
  /**
   * A temporary directory under which deviceVibration writes the vibration files the haptics
   * provider lists.
   */
  private File deviceRoot;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Every permission the manifest requests is granted, so no runtime prompt stops a page from
    // loading.
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    shadowOf(app).grantPermissions(info.requestedPermissions);
    // rows is static and outlives each test, so it is emptied before the provider is registered;
    // otherwise the ids would continue from an earlier test.
    MediaStore.rows.clear();
    Robolectric.setupContentProvider(MediaStore.class, "media");
    // Snackbars queue app-wide: one left by an earlier test would hold this test's back.
    ReflectionHelpers.setStaticField(
        Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    // The haptics app's provider, with the vibration files under a new device root.
    deviceRoot = Files.createTempDirectory("device").toFile();
    // The property is cleared again in tearDown, so no later test inherits this test's directory.
    System.setProperty("stubs.device.root", deviceRoot.getPath());
    Robolectric.setupContentProvider(HapticsContentProvider.class, "com.google.android.apps.haptics.provider");
    // The device plays any sound file for a minute.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
  }

  @After
  public void tearDown() {
    System.clearProperty("stubs.device.root");
  }

  @Test
  public void j6_showsACollectionsTracksUnderItsHeaderWithTheCurrentSoundSelected() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    // ding is passed as EXISTING, which makes it the current sound that the page must open with
    // selected.
    SoundPickerFragment2 page = openCollection(pick(1, ding), "Classic");
    // The first three visible texts are the header: the collection's title, its count of three
    // sounds and its description.
    assertEquals(List.of("Classic", "3 sounds", "The sounds your phone came with"), texts(page).subList(0, 3));
    assertEquals(List.of("Ding", "Ring ring", "Chime"), titles(page));
    // Position 0 of the adapter is not a track, so Ding, the first track, sits at position 1.
    assertEquals(1, page.adapter.selectedPosition);
    assertEquals(ding, ((RingtoneItem) page.adapter.getItem(1)).ringtoneUri);
    assertTrue(row(page, "Ding").isSelected());
  }

  @Test
  public void j6_theTracksAreStillListedWhenTheUserComesBackToThePage() {
    MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Classic");
    // Pausing, stopping, starting and resuming leaves and re-enters the page, and the list must
    // still hold the same three tracks afterwards.
    controller.pause().stop().start().resume();
    waitFor(() -> !titles(page).isEmpty());
    assertEquals(List.of("Ding", "Ring ring", "Chime"), titles(page));
  }

  @Test
  public void j6_aCollectionWithoutSoundsShowsTheEmptyView() {
    // No external rows exist, so this collection has no sounds; withRows is false because
    // openCollection would otherwise wait for rows that never come.
    SoundPickerFragment2 page = openCollection(pick(1, null), "Your sounds", false);
    assertTrue(waitFor(() -> page.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, page.getView().findViewById(R.id.list_view).getVisibility());
  }

  @Test
  public void j7_tappingATrackSelectsItAndPreviewsItWithAudioFocus() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Classic");
    // The tap both selects the row and starts the preview on the player's own thread, hence the
    // wait.
    tap(row(page, "Ding"));
    assertTrue(waitFor(() -> playing(page) != null));
    assertEquals(ding, playing(page));
    assertEquals(1, page.adapter.selectedPosition);
    assertEquals(ding, activity.uiState.track.ringtoneUri);
    // The last audio focus request carries ringtone usage, matching the type 1 that pick asked
    // for.
    assertEquals(AudioAttributes.USAGE_NOTIFICATION_RINGTONE, shadowOf(app.getSystemService(AudioManager.class))
        .getLastAudioFocusRequest().audioFocusRequest.getAudioAttributes().getUsage());
    // Ding differs from the empty current sound, so Done becomes enabled.
    assertTrue(doneButton().isEnabled());
  }

  @Test
  public void j8_theCardsPlayButtonStopsAndReplaysThePreview() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Classic");
    tap(row(page, "Ding"));
    ImageButton button = activity.findViewById(R.id.play_button);
    // While Ding plays, the card's play button shows the stop icon; tapping it stops playback and
    // brings the play icon back, and a second tap plays Ding again.
    assertTrue(waitFor(() -> playing(page) != null && icon(button) == R.drawable.ic_round_stop_24));
    tap(button);
    assertTrue(waitFor(() -> playing(page) == null && icon(button) == R.drawable.ic_play_arrow_24));
    tap(button);
    assertTrue(waitFor(() -> ding.equals(playing(page))));
  }

  @Test
  public void j9_downloadsACloudTrackAndSelectsItWhenTheDownloadFinishes() throws Exception {
    // Amber has tracks that are not on the device, so tapping one queues a download with the
    // DownloadManager instead of playing it.
    SoundPickerFragment2 page = openCollection(pick(1, null), "Amber");
    tap(row(page, "Amber ring"));
    DownloadManager.Request request = shadowOf(downloads()).getRequest(0);
    assertEquals(Uri.parse("https://example.com/sounds/amber_ring.ogg"), shadowOf(request).getUri());
    // The track's status reads 2 while the request is pending and 4 after finishDownloads reports
    // completion; the selection then moves to the downloaded file's URI.
    assertTrue(waitFor(() -> track(page, "Amber ring").status == 2));
    File file = finishDownloads();
    assertTrue(waitFor(() -> track(page, "Amber ring").status == 4));
    assertEquals(Uri.fromFile(file), activity.uiState.track.ringtoneUri);
    assertEquals(1, page.adapter.selectedPosition);
  }

  @Test
  public void j9_offlineATapOffersTheNetworkSettings() {
    // With no active network, the tap must not queue a download; it shows the dialog tagged
    // NetworkStatus instead, whose neutral button opens the wireless settings.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Amber");
    tap(row(page, "Amber ring"));
    assertEquals(0, shadowOf(downloads()).getRequestCount());
    AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NetworkStatus")).getDialog();
    tap(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
    assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test
  public void j10_deletesADownloadedTrackOnceConfirmed() throws Exception {
    // Sets up an earlier download of track 401: the file in the app's Ringtones folder, a media
    // row owned by this app, and a database row, so the page shows the track as downloaded.
    File file = new File(app.getExternalFilesDir("Ringtones"), "sound_picker_track_401.ogg");
    Files.write(file.toPath(), new byte[] {'O', 'g', 'g', 'S'});
    Uri saved = MediaStore.add("external", "sound_picker_track_401", file.getName(), app.getPackageName(), 1, file);
    try (DownloadDatabase database = new DownloadDatabase(app)) {
      // Track 401 of collection 4, with status 4, download id 7, marked permanent.
      insert(database, 401, 4, 4, 7, saved, file, true);
    }
    SoundPickerFragment2 page = openCollection(pick(1, null), "Amber");
    // The row's action button asks first, through the dialog tagged DeletionWarning, and only its
    // positive button deletes.
    tap(row(page, "Amber ring").findViewById(R.id.action_button));
    AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeletionWarning")).getDialog();
    tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    // A confirmed deletion removes the file and deletes the media row, which this provider marks
    // by writing deleted over the row's volume. It also sets both the item's status and the stored
    // status back to 1.
    assertTrue(waitFor(() -> track(page, "Amber ring").status == 1));
    assertTrue(!file.exists());
    assertEquals("deleted", MediaStore.rows.get(0)[4]);
    try (DownloadDatabase database = new DownloadDatabase(app)) {
      assertEquals(1, status(database, 401));
    }
  }

  @Test
  public void j11_addsASoundFromTheSystemPickerUnderAFreeNameAndSelectsIt() throws Exception {
    // song.ogg already exists in the Ringtones folder, so the added copy must take the next free
    // name, song (1).ogg.
    File taken = new File(app.getExternalFilesDir("Ringtones"), "song.ogg");
    Files.write(taken.toPath(), new byte[] {1});
    MediaStore.add("external", "Beep", "Beep.ogg", "com.example.recorder", 1, null);
    installFilePicker();
    SoundPickerFragment2 page = openCollection(pick(1, null), "Your sounds");
    // Beep is selected first, so the later check shows that the selection moved to the added
    // sound.
    tap(row(page, "Beep"));
    tap(page.getView().findViewById(R.id.add_sound));
    Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
    assertEquals("audio/*", request.getType());
    // The picker returns a documents URI; Documents gives its display name, song.ogg, and opens
    // the file, whose OggS bytes must arrive in the copy.
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(pickedFile("song.ogg", "OggS")));
    assertTrue(waitFor(() -> titles(page).contains("song (1)") && row(page, "song (1)").isSelected()));
    File copy = new File(taken.getParentFile(), "song (1).ogg");
    assertEquals("OggS", new String(Files.readAllBytes(copy.toPath())));
    assertEquals(copy, MediaStore.rows.get(1)[6]);
    assertEquals(Uri.parse("content://media/external/audio/media/2"), activity.uiState.track.ringtoneUri);
    assertEquals("Sound added", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void j11_withoutAPickerAppASnackbarSaysSoAndAFailedCopyAToast() throws Exception {
    SoundPickerFragment2 page = openCollection(pick(1, null), "Your sounds", false);
    tap(page.getView().findViewById(R.id.add_sound));
    // No activity handles the GET_CONTENT request yet, so nothing is started and a snackbar says
    // so instead.
    assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
    assertTrue(find(activity.getWindow().getDecorView(), "No app can choose an audio file", R.id.snackbar_text) != null);
    installFilePicker();
    tap(page.getView().findViewById(R.id.add_sound));
    Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
    // The documents URI points at /gone.ogg, which does not exist, so opening it fails and the
    // copy ends in the failure toast.
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/gone.ogg")));
    assertTrue(waitFor(() -> "Could not add this sound".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void j16_doneReturnsTheCanonicalSoundWithTheVibrationAsItsParameter() throws Exception {
    // The ringtone vibration the haptics provider lists; with nothing else chosen, it is attached
    // to the result.
    String vibration = deviceVibration();
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Classic");
    tap(row(page, "Ding"));
    tap(doneButton());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result is ding with the vibration as its vibration_uri parameter, and the toast names
    // the ringtone type.
    assertEquals(ding.buildUpon().appendQueryParameter("vibration_uri", vibration).build(),
        shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
    assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void j16_doneOnADownloadedTrackSavesItAndReturnsTheSavedSound() throws Exception {
    // Type 2 is notifications, so the downloaded Amber ping is saved in the Notifications folder
    // and scanned there.
    SoundPickerFragment2 page = openCollection(pick(2, null), "Amber");
    tap(row(page, "Amber ping"));
    finishDownloads();
    assertTrue(waitFor(() -> track(page, "Amber ping").status == 4));
    tap(doneButton());
    // Saving and scanning happen before the activity finishes, so the result is read only once the
    // activity is finishing.
    assertTrue(waitFor(() -> activity.isFinishing()));
    File saved = new File(app.getExternalFilesDir("Notifications"), "sound_picker_track_501.ogg");
    assertEquals(saved, MediaStore.rows.get(0)[6]);
    assertEquals(Uri.parse("content://media/external/audio/media/1"),
        shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
    assertEquals("Notification sound set", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void j21_silentAndDefaultEntriesLeadTheOwnSoundsAndCanBeReturned() {
    Uri none = MediaStore.add("internal", "None", "None.ogg", null, 1, null);
    MediaStore.add("external", "Beep", "Beep.ogg", "com.example.recorder", 1, null);
    // SHOW_SILENT and SHOW_DEFAULT put the silent entry and the default entry ahead of the
    // device's own files.
    Intent intent = pick(1, null).putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
    SoundPickerFragment2 page = openCollection(intent, "Your sounds");
    // The silent entry is the internal None sound, at position 1 and selected because no sound is
    // set; the default entry follows it as Default (None).
    assertEquals(List.of("None", "Default (None)", "Beep"), titles(page));
    assertEquals(none, ((RingtoneItem) page.adapter.getItem(1)).ringtoneUri);
    assertTrue(row(page, "None").isSelected());
    tap(row(page, "Default (None)"));
    tap(doneButton());
    // Choosing the default entry returns the platform's default ringtone URI rather than a media
    // row.
    assertEquals(Settings.System.DEFAULT_RINGTONE_URI,
        shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
  }

  @Test
  public void theTrackListFollowsTheCollectionsKind() {
    Uri ring = MediaStore.add("internal", "Ring ring", "Ring_ring.ogg", null, 1, null);
    MediaStore.add("internal", "None", "None.ogg", null, 1, null);
    MediaStore.add("external", "sound_picker_track_401", "sound_picker_track_401.ogg", app.getPackageName(), 1, null);
    Uri beep = MediaStore.add("external", "Beep", "Beep.ogg", "com.example.recorder", 1, null);
    // The data source is taken from the application's component, so getTracks is called without
    // any page.
    SoundAndVibrationDataSourceManager source = source();
    // The device's sounds of the collection first, with their system URI; the others are to download.
    List<RingtoneItem> classic = source.getTracks(1, 1, Optional.absent(), false);
    assertEquals(List.of(102, 101, 103), ids(classic));
    // Only the installed Ring ring has a media URI and status 0; the other two Classic tracks have
    // status 1.
    assertEquals(List.of(ring, 0), List.of(classic.get(0).ringtoneUri, classic.get(0).status));
    assertEquals(List.of(1, 1), List.of(classic.get(1).status, classic.get(2).status));
    try (DownloadDatabase database = new DownloadDatabase(app)) {
      // Listing a track that is not on the device also stores a download record for it, here with
      // download id -1.
      assertEquals(-1L, ((DownloadRecord) database.findByTrackId(103).get()).downloadId);
    }
    // The device's own files, after the silent and the current entry; the app's own downloads are left out.
    List<RingtoneItem> own = source.getTracks(0, 1, Optional.of(beep), true);
    assertEquals(List.of(0, -1, -10000), ids(own));
    assertEquals(beep, own.get(2).ringtoneUri);
    // A downloadable collection: every track from its download state.
    assertEquals(List.of(401, 402), ids(source.getTracks(4, 1, Optional.absent(), false)));
  }

  @Test
  public void theCurrentSoundIsFoundByItsUriAndOpenedSelected() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    // EXISTING carries a vibration parameter; the sound is still found by the URI part alone,
    // ding, with file:/v.xml as its vibration.
    activity = Robolectric.buildActivity(SoundPickerActivity.class,
        pick(1, ding.buildUpon().appendQueryParameter("vibration_uri", "file:/v.xml").build())).setup().get();
    // The current-selection card shows Ding's title once the lookup finishes, and tapping it opens
    // the Classic track page.
    assertTrue(waitFor(() -> find(activity.getWindow().getDecorView(), "Ding", R.id.detail_title) != null));
    tap(find(activity.getWindow().getDecorView(), "Ding", R.id.detail_title));
    SoundPickerFragment2 page = (SoundPickerFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
    // Opening from the card previews the current sound at once, and Ding is the selected row at
    // position 1.
    assertTrue(waitFor(() -> ding.equals(playing(page))));
    assertEquals(List.of("Ding", "Ring ring", "Chime"), titles(page));
    assertEquals(1, page.adapter.selectedPosition);
    assertEquals(ding, activity.uiState.track.ringtoneUri);
  }

  @Test
  public void storedDownloadStatesAreReconciledWithTheSystem() throws Exception {
    DownloadManager manager = downloads();
    // A download of track 401 that the system reports as failed.
    long failed = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/sounds/amber_ring.ogg")));
    shadowOf(shadowOf(manager).getRequest(failed)).setStatus(DownloadManager.STATUS_FAILED);
    File done = new File(app.getExternalCacheDir(), "sound_picker_track_402.ogg");
    Files.write(done.toPath(), new byte[] {1});
    // A download of track 402 whose file exists and that the system reports as successful.
    long finished = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/sounds/amber_tune.ogg"))
        .setDestinationUri(Uri.fromFile(done)));
    shadowOf(shadowOf(manager).getRequest(finished)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    try (DownloadDatabase database = new DownloadDatabase(app)) {
      insert(database, 401, 4, 2, failed, null, null, false);
      insert(database, 402, 4, 2, finished, null, null, false);
      // Track 501 claims status 4 with a file that was never written, and track 502 claims a media
      // row, id 99, that the media store does not have.
      insert(database, 501, 5, 4, 9, null, new File(app.getExternalCacheDir(), "gone.ogg"), false);
      insert(database, 502, 5, 4, 10, Uri.parse("content://media/external/audio/media/99"), null, true);
    }
    SoundAndVibrationDataSourceManager source = source();
    // getTracks for collections 4 and 5 reconciles their stored records with the system in the
    // background, hence the waitFor. The failed download becomes 3, the successful one becomes 4
    // with the file's URI as its media URI, and both missing cases fall back to 1.
    source.getTracks(4, 1, Optional.absent(), false);
    source.getTracks(5, 2, Optional.absent(), false);
    try (DownloadDatabase database = new DownloadDatabase(app)) {
      assertTrue(waitFor(() -> status(database, 401) == 3 && status(database, 402) == 4
          && status(database, 501) == 1 && status(database, 502) == 1));
      assertEquals(Uri.fromFile(done), ((DownloadRecord) database.findByTrackId(402).get()).mediaUri);
    }
    // The failed request is also removed from the DownloadManager.
    assertEquals(null, shadowOf(manager).getRequest(failed));
  }

  @Test
  public void theResultCarriesTheVibrationOnTheSoundItBelongsTo() throws Exception {
    // Each result call starts a new activity for the given EXISTING and finishes it with the given
    // sound and vibration.
    String vibration = deviceVibration();
    Uri none = MediaStore.add("internal", "None", "None.ogg", null, 1, null);
    Uri beep = MediaStore.add("external", "Beep", "Beep.ogg", "com.example.recorder", 1, null);
    // A vibration alone goes on the caller's current sound, replacing its old one.
    assertEquals(beep.buildUpon().appendQueryParameter("vibration_uri", vibration).build(),
        result(beep.buildUpon().appendQueryParameter("vibration_uri", "file:/old.xml").build(), null, vibration));
    // With no current sound it goes on the silent entry.
    assertEquals(none.buildUpon().appendQueryParameter("vibration_uri", vibration).build(), result(null, null, vibration));
    // The track's own haptic channels ("synchronized") need no parameter.
    assertEquals(beep, result(null, beep, "synchronized"));
  }

  // ---- the caller, the user and the device ----

  private Intent pick(int type, Uri existing) {
    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type);
    // EXISTING is left out altogether when null, so the activity sees no current sound.
    if (existing != null) {
      intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existing);
    }
    return intent;
  }

  /** Starts the picker as a caller does and taps the collection's tile in the grid. */
  private SoundPickerFragment2 openCollection(Intent intent, String title) {
    return openCollection(intent, title, true);
  }

  private SoundPickerFragment2 openCollection(Intent intent, String title, boolean withRows) {
    // The controller is kept so that a test can drive the lifecycle later, as the return-to-page
    // test does.
    controller = Robolectric.buildActivity(SoundPickerActivity.class, intent);
    activity = controller.setup().get();
    // Collections load off the main thread; the tile is searched for in the whole window and then
    // tapped.
    assertTrue(waitFor(() -> findTile(title) != null));
    tap(findTile(title));
    SoundPickerFragment2 page = (SoundPickerFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
    // Waits until the adapter holds items; pages expected to stay empty pass false.
    if (withRows) {
      assertTrue(waitFor(() -> page.adapter.items != null && !page.adapter.items.isEmpty()));
    }
    return page;
  }

  /** The texts the track list shows, top to bottom. */
  private static List<String> texts(SoundPickerFragment2 page) {
    List<String> texts = new ArrayList<>();
    // Only list_view is walked, so texts from the toolbar or the card are not included.
    collect(page.getView().findViewById(R.id.list_view), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // Visibility is checked for each view and is not inherited, so a visible TextView inside a
    // hidden group is still collected; empty texts are skipped.
    if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  /** The titles of the track rows, top to bottom. */
  private static List<String> titles(SoundPickerFragment2 page) {
    List<String> titles = new ArrayList<>();
    // The titles are read from the adapter rather than the views, so tracks scrolled out of view
    // are included and non-track items are left out.
    for (Object item : page.adapter.items) {
      if (item instanceof RingtoneItem) {
        titles.add(((RingtoneItem) item).getTitle(page.getContext()));
      }
    }
    return titles;
  }

  /** The row that shows the title, scrolled into view. */
  private static View row(SoundPickerFragment2 page, String title) {
    RecyclerView list = page.getView().findViewById(R.id.list_view);
    // Scrolls to the track's adapter position first so its row is bound, and idle lays it out;
    // track throws if no item has this title.
    list.scrollToPosition(page.adapter.items.indexOf(track(page, title)));
    idle();
    for (int i = 0; i < list.getChildCount(); i++) {
      if (find(list.getChildAt(i), title, R.id.radio_title) != null) {
        return list.getChildAt(i);
      }
    }
    // The message lists the visible texts, to show what the list held instead.
    throw new AssertionError("no row " + title + " in " + texts(page));
  }

  /** The URI the app's player is playing, or null. */
  private static Uri playing(SoundPickerFragment2 page) {
    // Reaches the player through the page's trackLoader provider; a player that has stopped, or
    // never started, gives null.
    MediaPlayer player = ((SoundAndVibrationDataSourceManager) page.trackLoader.provider.get()).player.mediaPlayer;
    return player.isPlaying() ? shadowOf(player).getSourceUri() : null;
  }

  /** The system's file picker, which answers GET_CONTENT for openable audio with a document of the files it holds. */
  private void installFilePicker() {
    ResolveInfo picker = new ResolveInfo();
    picker.activityInfo = new ActivityInfo();
    picker.activityInfo.packageName = "com.android.documentsui";
    picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
    // Only an intent with exactly this action, type and openable category resolves to the picker;
    // the Documents provider is then registered under the documents authority.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*").addCategory(Intent.CATEGORY_OPENABLE), picker);
    Robolectric.setupContentProvider(Documents.class, "documents");
  }

  /** A file the user picks in the system picker, as the content URI the picker returns. */
  private static Uri pickedFile(String name, String content) throws Exception {
    File file = new File(Files.createTempDirectory("picked").toFile(), name);
    Files.write(file.toPath(), content.getBytes());
    // The URI's path is the file's absolute path, which Documents opens directly, and its last
    // segment is the display name.
    return Uri.parse("content://documents" + file.getPath());
  }

  /** One ringtone vibration file on the device; returns its URI as the haptics app lists it. */
  private String deviceVibration() throws Exception {
    // Written under the temporary device root set in setUp; the list query below returns it as the
    // first row.
    File file = new File(deviceRoot, "product/media/vibration/ringtone/Classic_ringtone.xml");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), ("<vibration-effect><waveform-effect><waveform-entry durationMs=\"500\" amplitude=\"default\"/>"
        + "</waveform-effect></vibration-effect>").getBytes());
    try (Cursor list = app.getContentResolver().query(Uri.parse("content://com.google.android.apps.haptics.provider/ringtone_vibration_list"), null, null, null, null)) {
      list.moveToFirst();
      // The first row's third column is returned; an empty list would make moveToFirst fail and
      // getString throw.
      return list.getString(2);
    }
  }

  private SoundAndVibrationDataSourceManager source() {
    return (SoundAndVibrationDataSourceManager) ((AppComponent) ((ProductionApplication) app).generatedComponent()).dataSourceManagerProvider.get();
  }

  private static List<Integer> ids(List<RingtoneItem> tracks) {
    List<Integer> ids = new ArrayList<>();
    for (RingtoneItem track : tracks) {
      ids.add(track.id);
    }
    return ids;
  }

  /**
   * Writes a row straight into the downloads table, bypassing the app's own code, so a test can
   * start from any stored state; a null media or file leaves that column null, and permanent is
   * stored as 1 or 0.
   */
  private static void insert(DownloadDatabase database, int track, int collection, int status, long download, Uri media, File file, boolean permanent) {
    ContentValues row = new ContentValues();
    row.put("track_id", track);
    row.put("collection_id", collection);
    row.put("download_status", status);
    row.put("download_id", download);
    row.put("media_uri", media == null ? null : media.toString());
    row.put("file_path", file == null ? null : file.getPath());
    row.put("permanent", permanent ? 1 : 0);
    database.getWritableDatabase().insert("downloads", null, row);
  }

  private static int status(DownloadDatabase database, int track) {
    // findByTrackId returns an Optional, and get throws if the track has no record.
    return ((DownloadRecord) database.findByTrackId(track).get()).downloadStatus;
  }

  /** What the picker, opened on the caller's sound, returns for a chosen sound and vibration. */
  private Uri result(Uri existing, Uri sound, String vibration) {
    // The activity is built without waiting for any page, idled once, then finished directly
    // through finishWithResult with the given sound and the vibration parsed into a URI.
    activity = Robolectric.buildActivity(SoundPickerActivity.class, pick(1, existing)).setup().get();
    idle();
    activity.finishWithResult(sound, Uri.parse(vibration), 101);
    return shadowOf(activity).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
  }

  private DownloadManager downloads() {
    return app.getSystemService(DownloadManager.class);
  }

  /** The system finishes each pending download: writes the file where asked, then says so. Returns the last file. */
  private File finishDownloads() throws Exception {
    File file = null;
    ShadowDownloadManager manager = shadowOf(downloads());
    // Request ids are taken as 0 up to the count, the same ids that getRequest(0) uses elsewhere;
    // requests already successful are skipped.
    for (long id = 0; id < manager.getRequestCount(); id++) {
      ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
      if (request.getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
        file = new File(request.getDestination().getPath());
        // The file is written before the status and the broadcast, so whatever handles
        // ACTION_DOWNLOAD_COMPLETE finds it in place.
        Files.write(file.toPath(), new byte[] {'O', 'g', 'g', 'S'});
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
      }
    }
    // The last file written, or null when nothing was pending.
    return file;
  }

  private static RingtoneItem track(SoundPickerFragment2 page, String title) {
    for (Object item : page.adapter.items) {
      // Returns the first item whose title matches; the AssertionError names the missing title.
      if (item instanceof RingtoneItem && title.equals(((RingtoneItem) item).getTitle(page.getContext()))) {
        return (RingtoneItem) item;
      }
    }
    throw new AssertionError("no track " + title);
  }

  private static int icon(ImageButton button) {
    // The drawable resource the button's icon was created from, so icon states compare by resource
    // id.
    return shadowOf(button.getDrawable()).getCreatedFromResId();
  }

  private View doneButton() {
    // Done is an action view in the options menu, so the view is taken from the menu item rather
    // than looked up in the content.
    return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_done).getActionView();
  }

  private View findTile(String title) {
    return find(activity.getWindow().getDecorView(), title, R.id.thumbnail_title);
  }

  private static View find(View view, String text, int id) {
    // Matches on both id and exact text, searching depth first through all children whatever their
    // visibility.
    if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), text, id);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** A finger's tap at the view's centre, delivered to its window. */
  private void tap(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // The centre of the view in window coordinates, with the up 50 ms after the down, so the view
    // sees a click.
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    View window = view.getRootView();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  private static void idle() {
    // Advances the main looper's clock by 150 ms, running anything posted with a delay up to then,
    // not only what is already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
  }

  /** Lets time pass (loaders and the player run on their own threads) until the condition holds, at most 5 s. */
  private static boolean waitFor(BooleanSupplier condition) {
    // 100 rounds of 50 ms real sleep, about 5 s in all, each also moving the looper 150 ms; it
    // returns false on timeout, so callers wrap it in assertTrue where the wait itself must
    // succeed.
    for (int i = 0; i < 100; i++) {
      idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return false;
  }

  /**
   * The device's media store, as far as these jobs use it: audio rows of the internal and external
   * volumes, the scan of a new file and reading or deleting a scanned file.
   */
  public static class MediaStore extends ContentProvider {
    /**
     * Each row is {id, title, display name, owner package, volume, type bits, file}; the list is
     * static and shared by every instance, Documents included.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /** Adds an audio row: volume, title, display name, owner package, RingtoneManager type bits, file. */
    static Uri add(String volume, String title, String name, String owner, int types, File file) {
      // Ids are the position plus one, and within a test rows are never removed, so the nth row
      // added is always .../audio/media/n.
      int id = rows.size() + 1;
      rows.add(new Object[] {id, title, name, owner, volume, types, file});
      return Uri.parse("content://media/" + volume + "/audio/media/" + id);
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The first path segment names the volume; anything that does not start with external is
      // treated as internal.
      String volume = uri.getPathSegments().get(0).startsWith("external") ? "external" : "internal";
      MatrixCursor cursor = new MatrixCursor(projection);
      for (Object[] row : rows) {
        int types = (Integer) row[5];
        // A null selection takes every row; otherwise a row is kept when the selection asks for a
        // type whose bit it has (1 ringtone, 2 notification, 4 alarm), and a selection naming none
        // of these keeps nothing.
        boolean wanted = selection == null
            || (selection.contains("is_ringtone=1") && (types & 1) != 0)
            || (selection.contains("is_notification=1") && (types & 2) != 0)
            || (selection.contains("is_alarm=1") && (types & 4) != 0);
        // A row marked deleted matches neither volume, so it drops out of every query.
        if (row[4].equals(volume) && wanted) {
          Object[] values = new Object[projection.length];
          for (int i = 0; i < projection.length; i++) {
            // Only _id, title, _display_name and owner_package_name are answered, from the row's
            // first four slots; any other projection column comes back null.
            int column = java.util.Arrays.asList("_id", "title", "_display_name", "owner_package_name").indexOf(projection[i]);
            values[i] = column < 0 ? null : row[column];
          }
          cursor.addRow(values);
        }
      }
      return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
      Bundle result = new Bundle();
      if ("scan_file".equals(method)) {
        File file = new File(arg);
        String folder = file.getParentFile().getName();
        // The type follows the parent folder: Notifications gives 2, Alarms gives 4, and anything
        // else gives 1.
        int types = folder.equals("Notifications") ? 2 : folder.equals("Alarms") ? 4 : 1;
        String name = file.getName();
        // The title is the file name without its last extension (song (1).ogg becomes song (1)),
        // the owner is this app's package, and the new row's URI is returned under EXTRA_STREAM.
        result.putParcelable(Intent.EXTRA_STREAM, add("external", name.replaceFirst("\\.[^.]*$", ""), name, getContext().getPackageName(), types, file));
      }
      return result;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      int id = Integer.parseInt(uri.getLastPathSegment());
      // An id past the last row reads as an empty row, so it fails the same way as a row without a
      // file.
      Object[] row = id <= rows.size() ? rows.get(id - 1) : new Object[7];
      if (row[6] == null) {
        throw new java.io.FileNotFoundException(uri.toString());
      }
      return ParcelFileDescriptor.open((File) row[6], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      // Removing the row would shift every later id, so the volume slot is set to deleted instead;
      // the URI must name an existing row.
      rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1)[4] = "deleted";
      return 1;
    }

    @Override
    public String getType(Uri uri) {
      // Every URI reports audio/ogg.
      return "audio/ogg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Insert and update change nothing and return null and 0.
      return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** The picker's documents: files by path, with their display name. */
  public static class Documents extends MediaStore {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Every query returns one row whose display name is the URI's last segment, such as song.ogg
      // for a picked file, whatever projection was asked for.
      MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
      cursor.addRow(new Object[] {uri.getLastPathSegment()});
      return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // Opens the file at the URI's path; a path with no file, such as /gone.ogg, throws
      // FileNotFoundException.
      return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }
  }
}
