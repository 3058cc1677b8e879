/*
 * Single Robolectric test that scripts a session through system properties. It grants or withholds
 * permissions, fakes the device's vibration files, network, media store and file picker, launches
 * an activity, then runs each step and prints the visible screen. Activities sit in a stack of
 * controllers: perform acts on the top one, settle drains the main looper, and follow pushes
 * in-app activities that were started or pops finished ones, passing their results down. The
 * static media store is shared by setup, pick: and the scanner call.
 */
package com.google.android.apps.soundpicker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: does the device's part under Robolectric. Starts the Application from
 * the manifest, then the activity named by -Dactivity (relative to the app package) with -Daction
 * and -Dextras (key=type:value;... with type int, bool, uri or string), then performs -Dsteps
 * (';'-separated: tap:TEXT_OR_ID, menu:TITLE_OR_ID, up, back, deny, ringer:silent|vibrate|normal,
 * dnd:on|off, theme-deleted), printing the screen after each step and the result at the end. -Dpermissions=denied
 * answers the permission request with a denial. -Dhaptic=URI gives that sound haptic channels.
 * Steps download (the system finishes the pending downloads) and pick:NAME (the system file picker
 * answers with a file NAME) do the device's part of the sound pages, recreate recreates the top
 * activity as a rotation does; -Dmedia, -Dconnected and -Dpicker at deviceMedia. tap:TEXT#ID taps
 * the text in a view of that id; start opens the activity again once it has finished.
 * -Dscreenshot=FILE saves a PNG. Not a *Test class, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  /**
   * Controllers of the activities this run started, newest first; top reads the head, and an empty
   * stack stops every step except start.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** The last request for a result that went to a system activity (the file picker), for pick:. */
  private ShadowActivity.IntentForResult systemRequest;
  /**
   * Every MediaPlayer created during the run, gathered by the create listener so print can report
   * any that is playing.
   */
  private final java.util.List<android.media.MediaPlayer> players = new java.util.ArrayList<>();
  /**
   * Static so the static deviceMedia can set it and pick can add files to the same provider.
   */
  private static MediaStore media;
  /**
   * Last toast text printed, so one toast is not printed again after every later step.
   */
  private String lastToast;
  /**
   * Compared by identity, so each new vibration is printed once.
   */
  private Object lastVibration;
  /**
   * Log entries already printed; add returning false skips a repeat.
   */
  private final java.util.Set<ShadowLog.LogItem> printedLogs = new java.util.HashSet<>();

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Application started: " + app.getClass().getName());
    // Without denial every permission in the manifest is granted up front; with it none is, and
    // the first request is answered below.
    boolean denied = "denied".equals(System.getProperty("permissions"));
    if (!denied) {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
      shadowOf(app).grantPermissions(info.requestedPermissions);
    }
    // -Doptin=1: the device's usage-and-diagnostics setting, which the app asks before it logs an event.
    if ("1".equals(System.getProperty("optin"))) {
      android.provider.Settings.Global.putInt(app.getContentResolver(), unnamed.ApiClients.OPT_IN_SETTING, 1);
    }
    String name = System.getProperty("activity", "");
    // With no activity the run only starts the Application and stops.
    if (name.isEmpty()) {
      return;
    }
    // The device fakes are installed before the activity starts, since its setup may already query
    // them.
    deviceVibrations();
    deviceMedia();
    // Registered before start so players created in onCreate are recorded too.
    org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
    // The property is appended to the package name after a dot, so -Dactivity=Main names the
    // package name followed by .Main.
    intent.setClassName(app, app.getPackageName() + "." + name);
    // Empty pieces, such as one after a trailing ';', are skipped.
    for (String extra : System.getProperty("extras", "").split(";")) {
      if (!extra.isEmpty()) {
        putExtra(intent, extra);
      }
    }
    start(intent);
    if (denied) {
      // Only the last permission request is answered; an activity that asked for none is left as
      // it is.
      ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
      if (request != null) {
        System.out.println("--- permission request " + String.join(",", request.requestedPermissions) + ": denied ---");
        // Every requested permission is refused together.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
      }
    }
    print("start");
    // Steps run in order, each trimmed before use.
    for (String step : System.getProperty("steps", "").split(";")) {
      // start is the only step honoured once the last activity has finished; it reuses a copy of
      // the first intent.
      if (step.trim().equals("start") && stack.isEmpty()) {
        // The user opens the activity again (what it stored on the device is kept).
        start(new Intent(intent));
        print("start");
        continue;
      }
      // Other steps after the stack empties are skipped silently, as are empty entries.
      if (step.isEmpty() || stack.isEmpty()) {
        continue;
      }
      perform(step.trim());
      print(step.trim());
    }
    String png = System.getProperty("screenshot", "");
    if (!png.isEmpty() && !stack.isEmpty()) {
      View root = top().getWindow().getDecorView();
      // The bitmap takes the decor view's laid-out size; real pixels come from the NATIVE graphics
      // mode set on the class.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream(png)) {
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screenshot: " + png);
    }
  }

  /**
   * What the device holds for the vibration page: the haptics app's and the settings' providers
   * (stand-ins in stubs/) and the vibration files the haptics app lists, in Android's vibration XML,
   * under -Dstubs.device.root (a new folder unless given).
   */
  private static void deviceVibrations() throws java.io.IOException {
    // Files are written only when no root was given; a root that was given is used as it is.
    if (System.getProperty("stubs.device.root") == null) {
      java.io.File root = java.nio.file.Files.createTempDirectory("device").toFile();
      System.setProperty("stubs.device.root", root.getPath());
      // Each entry is PATH:DURATIONS in milliseconds; e.g. Heartbeat_ringtone becomes 80 on, 120
      // off, 80 on, 700 off.
      String[] files = {"ringtone/Classic_ringtone:500,500", "ringtone/Heartbeat_ringtone:80,120,80,700",
          "ringtone/Rumble_ringtone:1500,300", "notification/Tick_notification:40", "notification/Chirp_notification:60,60,60"};
      for (String file : files) {
        java.io.File xml = new java.io.File(root, "product/media/vibration/" + file.substring(0, file.indexOf(':')) + ".xml");
        xml.getParentFile().mkdirs();
        StringBuilder effect = new StringBuilder("<vibration-effect><waveform-effect>");
        String[] times = file.substring(file.indexOf(':') + 1).split(",");
        for (int i = 0; i < times.length; i++) {
          // Even positions play at the default amplitude and odd positions at 0, so the entries
          // alternate on and off.
          effect.append("<waveform-entry durationMs=\"").append(times[i]).append(i % 2 == 0 ? "\" amplitude=\"default\"/>" : "\" amplitude=\"0\"/>");
        }
        java.nio.file.Files.write(xml.toPath(), effect.append("</waveform-effect></vibration-effect>").toString().getBytes());
      }
    }
    // -Dhaptic=URI: a sound of the device whose file has haptic channels.
    if (!System.getProperty("haptic", "").isEmpty()) {
      android.media.MediaFormat format = new android.media.MediaFormat();
      // The only fact given about the track is one haptic channel; its data is empty.
      format.setInteger("haptic-channel-count", 1);
      org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(
          RuntimeEnvironment.getApplication(), Uri.parse(System.getProperty("haptic")), null), format, new byte[0]);
    }
    // Both providers are registered on every run, under the authorities the app resolves, even
    // when a root was given.
    Robolectric.setupContentProvider(com.google.android.apps.haptics.HapticsContentProvider.class, "com.google.android.apps.haptics.provider");
    Robolectric.setupContentProvider(com.google.android.settings.accessibility.VibrationContentProvider.class,
        "com.google.android.settings.accessibility.VibrationContentProvider");
  }

  /**
   * What the device holds for the sound pages: a network (off with -Dconnected=false), a media
   * player that plays any sound, a file picker app (none with -Dpicker=none) and the media store
   * with the sounds of -Dmedia (VOLUME/FOLDER/FILE;..., e.g. internal/ringtones/Ding.ogg: the folder
   * gives the kind).
   */
  private static void deviceMedia() throws java.io.IOException {
    Application app = RuntimeEnvironment.getApplication();
    // A null active network is how the app sees no network; otherwise a connected Wi-Fi network is
    // reported.
    shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
        "false".equals(System.getProperty("connected")) ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.CONNECTED));
    // Every source reports a 3000 ms duration and no preparation delay, so any URI can be prepared
    // and played.
    org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
    media = Robolectric.setupContentProvider(MediaStore.class, "media");
    // The system's file picker app answers GET_CONTENT for openable audio (none with -Dpicker=none).
    if (!"none".equals(System.getProperty("picker"))) {
      android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo();
      picker.activityInfo = new android.content.pm.ActivityInfo();
      picker.activityInfo.packageName = "com.android.documentsui";
      picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*").addCategory(Intent.CATEGORY_OPENABLE), picker);
    }
    for (String sound : System.getProperty("media", "").split(";")) {
      if (!sound.isEmpty()) {
        // Example: internal/ringtones/Ding.ogg gives volume internal and the file
        // ringtones/Ding.ogg under the root's media folder; the folder marks it a ringtone.
        media.add(sound.substring(0, sound.indexOf('/')), deviceFile(sound.substring(sound.indexOf('/') + 1)), null);
      }
    }
  }

  /**
   * The file's content is its own relative path, which gives it a non-empty body.
   */
  private static java.io.File deviceFile(String path) throws java.io.IOException {
    // Needs stubs.device.root, which deviceVibrations sets when absent, so deviceMedia must run
    // after it.
    java.io.File file = new java.io.File(System.getProperty("stubs.device.root"), "media/" + path);
    file.getParentFile().mkdirs();
    java.nio.file.Files.write(file.toPath(), path.getBytes());
    return file;
  }

  /** The system's media store: audio rows, their files, and the scanner's "scan_file" call (adds the file's row). */
  public static final class MediaStore extends android.content.ContentProvider {
    private android.database.sqlite.SQLiteDatabase db;

    @Override
    public boolean onCreate() {
      // An in-memory database, so each run begins with no sounds.
      db = android.database.sqlite.SQLiteDatabase.create(null);
      db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, volume TEXT, title TEXT, _display_name TEXT, _data TEXT,"
          + " owner_package_name TEXT, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, title_key TEXT)");
      return true;
    }

    /**
     * Used by setup, pick: and the scanner call; returns the new row's URI.
     */
    Uri add(String volume, java.io.File file, String owner) {
      String name = file.getName();
      String folder = file.getParentFile().getName();
      android.content.ContentValues row = new android.content.ContentValues();
      row.put("volume", volume);
      // The title drops the extension: Ding.ogg gives Ding, and a name without a dot is kept
      // whole.
      row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
      // The sort key is the full file name in lower case.
      row.put("title_key", name.toLowerCase());
      row.put("_display_name", name);
      row.put("_data", file.getPath());
      row.put("owner_package_name", owner);
      // Only the exact folder names, ignoring case, mark a kind; any other folder sets all three
      // flags to 0.
      row.put("is_ringtone", folder.equalsIgnoreCase("Ringtones") ? 1 : 0);
      row.put("is_notification", folder.equalsIgnoreCase("Notifications") ? 1 : 0);
      row.put("is_alarm", folder.equalsIgnoreCase("Alarms") ? 1 : 0);
      return android.content.ContentUris.withAppendedId(Uri.parse("content://media/" + volume + "/audio/media"), db.insert("audio", null, row));
    }

    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
      android.os.Bundle out = new android.os.Bundle();
      out.putParcelable(Intent.EXTRA_STREAM, add("external", new java.io.File(arg), getContext().getPackageName()));
      System.out.println("--- media scanner: " + arg + " -> " + out.getParcelable(Intent.EXTRA_STREAM) + " ---");
      return out;
    }

    @Override
    public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      java.util.List<String> path = uri.getPathSegments();
      // The first path segment chooses the volume; a fourth segment, the 5 in
      // external/audio/media/5, narrows the query to one row.
      String where = "volume = '" + path.get(0) + "'" + (path.size() > 3 ? " AND _id = " + path.get(3) : "");
      // The caller's selection is wrapped in parentheses, so an OR inside it cannot widen the
      // volume filter.
      return db.query("audio", projection, where + (selection == null ? "" : " AND (" + selection + ")"), args, null, null, order);
    }

    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      try (android.database.Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
        // A URI with no matching row throws FileNotFoundException, as a missing file would.
        if (!row.moveToFirst()) {
          throw new java.io.FileNotFoundException(uri.toString());
        }
        // Opened read-only whatever mode was asked for.
        return android.os.ParcelFileDescriptor.open(new java.io.File(row.getString(0)), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
      }
    }

    @Override
    public Uri insert(Uri uri, android.content.ContentValues values) {
      // insert returns null and update reports 0 rows.
      return null;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
      return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      // Deletes by the URI's last segment as an id, ignoring the selection.
      return db.delete("audio", "_id = ?", new String[] {uri.getLastPathSegment()});
    }
  }

  /** Step download: the system finishes each pending download (the file at its destination) and says so. */
  private static void completeDownloads() throws java.io.IOException {
    // Walks every download the fake manager holds.
    android.app.DownloadManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.DownloadManager.class);
    try (android.database.Cursor cursor = manager.query(new android.app.DownloadManager.Query())) {
      while (cursor.moveToNext()) {
        long id = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request =
            org.robolectric.shadow.api.Shadow.extract(shadowOf(manager).getRequest(id));
        // Finished and failed downloads are skipped, so repeating the step completes only new
        // ones.
        if (request.getStatus() != android.app.DownloadManager.STATUS_SUCCESSFUL && request.getStatus() != android.app.DownloadManager.STATUS_FAILED) {
          // The destination receives the source URI as its content, and the status turns
          // successful before the broadcast, so a receiver that queries the manager sees it done.
          java.nio.file.Files.write(new java.io.File(request.getDestination().getPath()).toPath(), request.getUri().toString().getBytes());
          request.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
          System.out.println("--- system download " + id + " finished: " + request.getUri() + " -> " + request.getDestination() + " ---");
          // The broadcast the system sends on completion, carrying the download id.
          RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
              .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
      }
    }
  }

  /** Step pick:NAME: the system file picker answers with a content URI to a file NAME it makes in Download. */
  private void pick(Activity activity, String name) throws java.io.IOException {
    // Only a request for a result that follow recorded as going outside the app can be answered.
    if (systemRequest == null) {
      System.out.println("(no system picker open)");
      return;
    }
    // The file is made under Download and listed on the external volume as owned by the downloads
    // provider package.
    Uri uri = media.add("external", deviceFile("Download/" + name), "com.android.providers.downloads");
    System.out.println("--- system picker answers " + uri + " (" + name + ") ---");
    // Delivered as the picker would, RESULT_OK with the URI as data; the request is then cleared,
    // so each request is answered once.
    shadowOf(activity).receiveResult(systemRequest.intent, Activity.RESULT_OK, new Intent().setData(uri));
    systemRequest = null;
  }

  private static void putExtra(Intent intent, String extra) {
    String key = extra.substring(0, extra.indexOf('='));
    String typed = extra.substring(extra.indexOf('=') + 1);
    String type = typed.contains(":") ? typed.substring(0, typed.indexOf(':')) : "string";
    String value = typed.substring(typed.indexOf(':') + 1);
    switch (type) {
      case "int":
        intent.putExtra(key, Integer.parseInt(value));
        break;
      case "bool":
        intent.putExtra(key, Boolean.parseBoolean(value));
        break;
      case "uri":
        intent.putExtra(key, Uri.parse(value));
        break;
      default:
        intent.putExtra(key, value);
    }
  }

  private Activity top() {
    // peek gives the newest controller; with an empty stack this fails, so callers check the stack
    // first.
    return stack.peek().get();
  }

  private void start(Intent intent) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup runs create, start, postCreate, resume and visible, so the activity is on screen
    // before settle.
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    settle();
  }

  private void perform(String step) throws Exception {
    Activity activity = top();
    if (step.equals("back")) {
      activity.onBackPressed();
    } else if (step.equals("up")) {
      // The toolbar's home item, as the up button sends it.
      shadowOf(activity).clickMenuItem(android.R.id.home);
    } else if (step.startsWith("menu:")) {
      MenuItem item = findMenuItem(activity, step.substring(5));
      if (item == null) {
        System.out.println("(no menu item " + step.substring(5) + ")");
        return;
      }
      // A disabled item is reported and not clicked, as on screen.
      if (!item.isEnabled()) {
        System.out.println("(menu item " + step.substring(5) + " is disabled)");
        return;
      }
      shadowOf(activity).clickMenuItem(item.getItemId());
    } else if (step.equals("theme-deleted")) {
      // The theme app (holding the receiver's permission) tells that the theme bundle was deleted.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.soundpicker.permission.RECEIVE_THEME_DELETED");
      activity.sendBroadcast(new Intent("com.google.android.apps.pixel.bundle.action.THEME_DELETED"));
    } else if (step.equals("recreate")) {
      // Recreating keeps the same controller on the stack.
      stack.peek().recreate();
    } else if (step.equals("download")) {
      completeDownloads();
    } else if (step.startsWith("pick:")) {
      pick(activity, step.substring(5));
    } else if (step.startsWith("tap:")) {
      View view = null;
      // A showing dialog is searched first, since it covers the activity.
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        view = find(dialog.getWindow().getDecorView(), step.substring(4));
      }
      if (view == null) {
        view = find(activity.getWindow().getDecorView(), step.substring(4));
      }
      if (view == null) {
        System.out.println("(nothing to tap: " + step.substring(4) + ")");
        return;
      }
      tap(view);
    } else if (step.startsWith("ringer:") || step.startsWith("dnd:")) {
      // The device's ringer switch (silent, vibrate, normal) or Do Not Disturb (on, off), announced as the system does.
      if (step.startsWith("ringer:")) {
        // The position in the list is the ringer mode: silent 0, vibrate 1, normal 2, as
        // AudioManager's RINGER_MODE constants; an unknown word gives -1.
        activity.getSystemService(android.media.AudioManager.class).setRingerMode(
            java.util.Arrays.asList("silent", "vibrate", "normal").indexOf(step.substring(7)));
        // As on a device, silent and vibrate mute the ring and notification streams.
        shadowOf(activity.getSystemService(android.media.AudioManager.class)).setIsStreamMute(
            android.media.AudioManager.STREAM_RING, !step.equals("ringer:normal"));
        shadowOf(activity.getSystemService(android.media.AudioManager.class)).setIsStreamMute(
            android.media.AudioManager.STREAM_NOTIFICATION, !step.equals("ringer:normal"));
      } else {
        // 2 is NotificationManager's INTERRUPTION_FILTER_PRIORITY and 1 its
        // INTERRUPTION_FILTER_ALL.
        activity.getSystemService(android.app.NotificationManager.class).setInterruptionFilter(step.equals("dnd:on") ? 2 : 1);
      }
      // The change is broadcast after the state is set, so receivers read the new mode.
      activity.sendBroadcast(new Intent(step.startsWith("ringer:") ? android.media.AudioManager.RINGER_MODE_CHANGED_ACTION
          : android.app.NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED));
    } else {
      System.out.println("(unknown step " + step + ")");
    }
    // Runs after every step that did not return early (a missing or disabled menu item, nothing to
    // tap); unknown steps still reach it.
    settle();
    follow();
  }

  /** A finger's tap at the view's centre, delivered to its window like a touch on the screen. */
  private static void tap(View view) {
    // A finger first scrolls the view onto the screen.
    view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
    // Lets the scroll take effect before the view's position is read.
    shadowOf(Looper.getMainLooper()).idle();
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Centre in window coordinates; e.g. a view at 100,200 sized 80 by 40 is tapped at 140,220.
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = android.os.SystemClock.uptimeMillis();
    // Sent to the root view, the events go through normal hit testing as a real touch does.
    View window = view.getRootView();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    // The up follows the down by 50 ms, so it counts as a tap and not a long press.
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Starts what the top activity started inside this app, and hands a finished activity's result back. */
  private void follow() throws ClassNotFoundException {
    Activity activity = top();
    // Both are read, which consumes them, so later calls see only new starts.
    Intent next = shadowOf(activity).getNextStartedActivity();
    ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
    // Only activities of this app's package are started here; anything else is treated as going to
    // the system.
    if (next != null && next.getComponent() != null
        && next.getComponent().getPackageName().equals(activity.getPackageName())) {
      System.out.println("--- started " + next.getComponent().getShortClassName() + " ---");
      // A for-result start's own intent is used, so its result can later be delivered to the
      // activity below.
      start(forResult != null ? forResult.intent : next);
      return;
    }
    if (next != null) {
      System.out.println("--- intent to the system: " + next + " " + next.getDataString() + " " + next.getExtras() + " ---");
      // Kept for pick:; null when the intent was a plain start.
      systemRequest = forResult;
    }
    // Loops because delivering a result can make the activity below finish too.
    while (top().isFinishing()) {
      ShadowActivity finished = shadowOf(top());
      Intent request = top().getIntent();
      int code = finished.getResultCode();
      Intent data = finished.getResultIntent();
      System.out.println("--- " + top().getClass().getSimpleName() + " finished: result " + code
          + (data == null ? "" : " " + data.getExtras()) + " ---");
      // Drives the finished activity through its remaining lifecycle before dropping it.
      stack.pop().pause().stop().destroy();
      if (stack.isEmpty()) {
        return;
      }
      // The finished activity's own intent tells the one below which request the result answers.
      shadowOf(top()).receiveResult(request, code, data);
      settle();
    }
  }

  private static MenuItem findMenuItem(Activity activity, String name) {
    Menu menu = shadowOf(activity).getOptionsMenu();
    // A null menu means the activity built none, and nothing is found.
    for (int i = 0; menu != null && i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      // The title matches ignoring case; the id name must match exactly.
      if (name.equalsIgnoreCase(String.valueOf(item.getTitle())) || name.equals(idName(activity, item.getItemId()))) {
        return item;
      }
    }
    return null;
  }

  private static View find(View view, String name) {
    // Invisible and gone views, with all their children, are skipped, so only what is on screen
    // can be tapped.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // The checks run in order: id name, text, content description, then TEXT#ID; the first
    // matching view in depth-first order wins.
    if (name.equals(idName(view.getContext(), view.getId()))
        || (view instanceof TextView && name.equalsIgnoreCase(String.valueOf(((TextView) view).getText())))
        || name.equalsIgnoreCase(String.valueOf(view.getContentDescription()))
        // TEXT#ID, as the screen is printed: the text in a view of that id (one tile among equal texts).
        || (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText() + "#" + idName(view.getContext(), view.getId())))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String idName(android.content.Context context, int id) {
    try {
      // NO_ID gives null; an id with no resource name makes getResourceEntryName throw, which is
      // caught and also gives null.
      return id == View.NO_ID ? null : context.getResources().getResourceEntryName(id);
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Runs the main looper until the app's background work (loaders, players, downloads) is done. */
  private static void settle() {
    // Forty rounds of 25 ms advance the looper clock by one second and also wait one second of
    // real time, so work on other threads can finish and post back.
    for (int i = 0; i < 40; i++) {
      // The device's clock runs on too, so delayed work (the player's 100 ms queue) gets its turn.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    // A final idle runs whatever the last round posted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void print(String step) {
    // With no activity left, only a new toast can be reported.
    if (stack.isEmpty()) {
      String toast = ShadowToast.getTextOfLatestToast();
      if (toast != null && !toast.equals(lastToast)) {
        System.out.println("  [toast] " + toast);
        lastToast = toast;
      }
      return;
    }
    Activity activity = top();
    System.out.println("=== after " + step + ": " + activity.getClass().getSimpleName()
        + " \"" + activity.getTitle() + "\" ===");
    // Activity texts start at depth 1 and dialog texts at depth 2; indentation is capped at two
    // levels.
    printTexts(activity.getWindow().getDecorView(), 1);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("  [dialog]");
      printTexts(dialog.getWindow().getDecorView(), 2);
    }
    // Only analytics entries not printed before appear.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MeasurementClient")) {
      if (printedLogs.add(item)) {
        System.out.println("  [analytics] " + item.msg);
      }
    }
    // Compared by identity with the last one, so only a new vibration is reported, with its
    // duration.
    Object vibration = shadowOf(activity.getSystemService(android.os.Vibrator.class)).getVibrationAttributesFromLastVibration();
    if (vibration != null && vibration != lastVibration) {
      System.out.println("  [vibration] " + shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds() + " ms, " + vibration);
      lastVibration = vibration;
    }
    // One line for each player that is playing.
    for (android.media.MediaPlayer player : players) {
      if (player.isPlaying()) {
        System.out.println("  [sound playing]");
      }
    }
    String toast = ShadowToast.getTextOfLatestToast();
    if (toast != null && !toast.equals(lastToast)) {
      System.out.println("  [toast] " + toast);
      lastToast = toast;
    }
  }

  private static void printTexts(View view, int depth) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts are skipped; the id name is added when there is one, with marks for disabled and
    // selected views.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      String id = idName(view.getContext(), view.getId());
      System.out.println("  ".repeat(Math.min(depth, 2)) + "\"" + ((TextView) view).getText() + "\""
          + (id == null ? "" : " #" + id) + (view.isEnabled() ? "" : " (disabled)") + (view.isSelected() ? " (selected)" : ""));
    }
    // Clickable non-text views with a content description print in brackets, which gives icon
    // buttons a name tap: can use.
    if (!(view instanceof TextView) && view.isClickable() && view.getContentDescription() != null) {
      System.out.println("  ".repeat(Math.min(depth, 2)) + "[" + view.getContentDescription() + "]"
          + (view.isEnabled() ? "" : " (disabled)"));
    }
    // Sliders print their value and range, so a step's effect on them shows.
    if (view instanceof com.google.android.material.slider.Slider) {
      com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) view;
      System.out.println("  ".repeat(Math.min(depth, 2)) + "[slider " + slider.getValue() + " of " + slider.getValueFrom() + ".."
          + slider.getValueTo() + "] #" + idName(view.getContext(), view.getId()) + (view.isEnabled() ? "" : " (disabled)"));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i), depth + 1);
      }
    }
  }
}
