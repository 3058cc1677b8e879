package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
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
import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The newer screen's track page (J6-J11, J16, J21), reached from the collection grid. */
@RunWith(RobolectricTestRunner.class)
public class TrackPageTest {
  private Application app;
  private SoundPickerActivity activity;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    shadowOf(app).grantPermissions(info.requestedPermissions);
    MediaStore.rows.clear();
    Robolectric.setupContentProvider(MediaStore.class, "media");
    // The device plays any sound file for a minute.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
  }

  @Test
  public void j6_showsACollectionsTracksUnderItsHeaderWithTheCurrentSoundSelected() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, ding), "Classic");
    dump(page);
    assertEquals(List.of("Classic", "3 sounds", "Ding", "Ring ring", "Chime"), texts(page));
    assertEquals(1, page.adapter.selectedPosition);
    assertEquals(ding, ((RingtoneItem) page.adapter.getItem(1)).ringtoneUri);
    assertTrue(row(page, "Ding").isSelected());
  }

  @Test
  public void j6_aCollectionWithoutSoundsShowsTheEmptyView() {
    SoundPickerFragment2 page = openCollection(pick(1, null), "Your sounds", false);
    waitFor(() -> page.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, page.getView().findViewById(R.id.list_view).getVisibility());
  }

  @Test
  public void j7_tappingATrackSelectsItAndPreviewsItWithAudioFocus() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Classic");
    tap(row(page, "Ding"));
    assertTrue(waitFor(() -> playing(page) != null));
    assertEquals(ding, playing(page));
    assertEquals(1, page.adapter.selectedPosition);
    assertEquals(ding, activity.uiState.track.ringtoneUri);
    assertEquals(AudioAttributes.USAGE_NOTIFICATION_RINGTONE, shadowOf(app.getSystemService(AudioManager.class))
        .getLastAudioFocusRequest().audioFocusRequest.getAudioAttributes().getUsage());
    assertTrue(doneButton().isEnabled());
  }

  @Test
  public void j8_theCardsPlayButtonStopsAndReplaysThePreview() {
    Uri ding = MediaStore.add("internal", "Ding", "Ding.ogg", null, 1, null);
    SoundPickerFragment2 page = openCollection(pick(1, null), "Classic");
    tap(row(page, "Ding"));
    assertTrue(waitFor(() -> playing(page) != null));
    tap(activity.findViewById(R.id.play_button));
    assertTrue(waitFor(() -> playing(page) == null));
    tap(activity.findViewById(R.id.play_button));
    assertTrue(waitFor(() -> ding.equals(playing(page))));
  }

  private void dump(SoundPickerFragment2 page) {
    for (Object o : page.adapter.items) {
      System.out.println("ROW " + o + " " + (o instanceof RingtoneItem ? ((RingtoneItem) o).getTitle2(app) + " " + ((RingtoneItem) o).ringtoneUri + " st=" + ((RingtoneItem) o).volume + " sel=" + ((ListItem) o).selected : ""));
    }
    System.out.println("selected " + page.adapter.selectedPosition);
  }

  // ---- the caller, the user and the device ----

  private Intent pick(int type, Uri existing) {
    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type);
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
    activity = Robolectric.buildActivity(SoundPickerActivity.class, intent).setup().get();
    assertTrue(waitFor(() -> findTile(title) != null));
    tap(findTile(title));
    SoundPickerFragment2 page = (SoundPickerFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
    if (withRows) {
      assertTrue(waitFor(() -> page.adapter.items != null && !page.adapter.items.isEmpty()));
    }
    return page;
  }

  /** The texts the track list shows, top to bottom. */
  private static List<String> texts(SoundPickerFragment2 page) {
    List<String> texts = new ArrayList<>();
    collect(page.getView().findViewById(R.id.list_view), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  /** The row that shows the title. */
  private static View row(SoundPickerFragment2 page, String title) {
    RecyclerView list = page.getView().findViewById(R.id.list_view);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (find(list.getChildAt(i), title, R.id.radio_title) != null) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + title + " in " + texts(page));
  }

  /** The URI the app's player is playing, or null. */
  private static Uri playing(SoundPickerFragment2 page) {
    MediaPlayer player = ((SoundAndVibrationDataSourceManager) page.trackLoader.provider.get()).player.mediaPlayer;
    return player.isPlaying() ? shadowOf(player).getSourceUri() : null;
  }

  private View doneButton() {
    return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_done).getActionView();
  }

  private View findTile(String title) {
    return find(activity.getWindow().getDecorView(), title, R.id.thumbnail_title);
  }

  private static View find(View view, String text, int id) {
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
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    View window = view.getRootView();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
  }

  /** Lets time pass (loaders and the player run on their own threads) until the condition holds, at most 5 s. */
  private static boolean waitFor(BooleanSupplier condition) {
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
    static final List<Object[]> rows = new ArrayList<>();

    /** Adds an audio row: volume, title, display name, owner, RingtoneManager type bits, file. */
    static Uri add(String volume, String title, String name, String owner, int types, File file) {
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
      String volume = uri.getPathSegments().get(0).startsWith("external") ? "external" : "internal";
      MatrixCursor cursor = new MatrixCursor(projection);
      for (Object[] row : rows) {
        int types = (Integer) row[5];
        boolean wanted = selection == null
            || (selection.contains("is_ringtone=1") && (types & 1) != 0)
            || (selection.contains("is_notification=1") && (types & 2) != 0)
            || (selection.contains("is_alarm=1") && (types & 4) != 0);
        if (row[4].equals(volume) && wanted) {
          Object[] values = new Object[projection.length];
          for (int i = 0; i < projection.length; i++) {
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
        int types = folder.equals("Notifications") ? 2 : folder.equals("Alarms") ? 4 : 1;
        String name = file.getName();
        result.putParcelable(Intent.EXTRA_STREAM, add("external", name.replaceFirst("\\.[^.]*$", ""), name, getContext().getPackageName(), types, file));
      }
      return result;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      Object[] row = rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
      if (row[6] == null) {
        throw new java.io.FileNotFoundException(uri.toString());
      }
      return ParcelFileDescriptor.open((File) row[6], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1)[4] = "deleted";
      return 1;
    }

    @Override
    public String getType(Uri uri) {
      return "audio/ogg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
