/*
 * Checks the analytics event logged when a collection is opened from the gallery activity.
 * tapClassic starts the gallery for ringtones with audio access, polls until the Classic tile is
 * bound, counts the recorder's events, taps the tile and waits for the logging work to finish. It
 * then returns only the events that tap added. One test writes the opt-in setting first and
 * expects a single access_collection event; the other writes nothing and expects none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity.GalleryActivity;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job A1: a gallery tap on a collection (G3) is logged as access_collection, only with the user's opt-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone tall enough to show the first collections whole
public class AnalyticsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Opens the gallery, taps the "Classic" collection, and returns the events recorded after the tap. */
  private List<MeasurementClient.Event> tapClassic() throws InterruptedException {
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class,
        new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)).setup().get();
    RecyclerView recycler = activity.findViewById(R.id.recycler);
    View classic = null;
    // Collections load off the main thread, so each round idles the looper and sleeps 10 ms, for
    // at most 500 rounds or about 5 s; if Classic never appears, classic stays null and the tap
    // below throws.
    for (int i = 0; i < 500 && classic == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
      for (int row = 0; row < recycler.getChildCount(); row++) {
        TextView title = recycler.getChildAt(row).findViewById(R.id.thumbnail_title);
        if (title != null && "Classic".contentEquals(title.getText())) {
          classic = title;
        }
      }
    }
    // The recorder lives as long as the process, so only what this tap adds counts.
    int before = MeasurementClient.getInstance(app, null).getEvents().size();
    int[] at = new int[2];
    classic.getLocationInWindow(at);
    float x = at[0] + classic.getWidth() / 2f;
    float y = at[1] + classic.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    View window = classic.getRootView();
    // A down and then an up 50 ms later at the title's centre, sent to the root view, make a click
    // on the tile.
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("the tap opened the collection", shadowOf(activity).getNextStartedActivity() != null);
    // The logging task runs on AsyncTask's serial executor: once a later task there has run, it is done.
    CountDownLatch done = new CountDownLatch(1);
    AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
    assertTrue(done.await(5, TimeUnit.SECONDS));
    List<MeasurementClient.Event> events = MeasurementClient.getInstance(app, null).getEvents();
    // The sublist from the earlier count onward holds exactly the events this tap added.
    return events.subList(before, events.size());
  }

  @Test
  public void logsTheOpenedCollectionWhenTheUserOptedIn() throws Exception {
    // Opt-in is the global setting ApiClients.OPT_IN_SETTING set to 1, written before the tap so
    // the logging task sees it.
    Settings.Global.putInt(app.getContentResolver(), ApiClients.OPT_IN_SETTING, 1);
    List<MeasurementClient.Event> events = tapClassic();

    assertEquals(1, events.size());
    assertEquals("access_collection", events.get(0).name);
    // The opened collection is logged by its id, as the string item_id "1" for Classic.
    assertEquals("1", events.get(0).params.getString("item_id"));
  }

  @Test
  public void logsNothingWithoutTheOptIn() throws Exception {
    // Nothing sets the opt-in here, so the same tap must add no events.
    assertTrue(tapClassic().isEmpty());
  }
}
