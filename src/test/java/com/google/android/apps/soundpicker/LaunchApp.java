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
 * (';'-separated: tap:TEXT_OR_ID, menu:TITLE_OR_ID, up, back, deny), printing the screen after each
 * step and the result at the end. -Dpermissions=denied answers the permission request with a denial.
 * -Dscreenshot=FILE saves a PNG. Not a *Test class, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private String lastToast;
  private final java.util.Set<ShadowLog.LogItem> printedLogs = new java.util.HashSet<>();

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Application started: " + app.getClass().getName());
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
    if (name.isEmpty()) {
      return;
    }
    deviceVibrations();
    Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
    intent.setClassName(app, app.getPackageName() + "." + name);
    for (String extra : System.getProperty("extras", "").split(";")) {
      if (!extra.isEmpty()) {
        putExtra(intent, extra);
      }
    }
    start(intent);
    if (denied) {
      ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
      if (request != null) {
        System.out.println("--- permission request " + String.join(",", request.requestedPermissions) + ": denied ---");
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
      }
    }
    print("start");
    for (String step : System.getProperty("steps", "").split(";")) {
      if (step.isEmpty() || stack.isEmpty()) {
        continue;
      }
      perform(step.trim());
      print(step.trim());
    }
    String png = System.getProperty("screenshot", "");
    if (!png.isEmpty() && !stack.isEmpty()) {
      View root = top().getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream(png)) {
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
    if (System.getProperty("stubs.device.root") == null) {
      java.io.File root = java.nio.file.Files.createTempDirectory("device").toFile();
      System.setProperty("stubs.device.root", root.getPath());
      String[] files = {"ringtone/Classic_ringtone:500,500", "ringtone/Heartbeat_ringtone:80,120,80,700",
          "ringtone/Rumble_ringtone:1500,300", "notification/Tick_notification:40", "notification/Chirp_notification:60,60,60"};
      for (String file : files) {
        java.io.File xml = new java.io.File(root, "product/media/vibration/" + file.substring(0, file.indexOf(':')) + ".xml");
        xml.getParentFile().mkdirs();
        StringBuilder effect = new StringBuilder("<vibration-effect><waveform-effect>");
        String[] times = file.substring(file.indexOf(':') + 1).split(",");
        for (int i = 0; i < times.length; i++) {
          effect.append("<waveform-entry durationMs=\"").append(times[i]).append(i % 2 == 0 ? "\" amplitude=\"default\"/>" : "\" amplitude=\"0\"/>");
        }
        java.nio.file.Files.write(xml.toPath(), effect.append("</waveform-effect></vibration-effect>").toString().getBytes());
      }
    }
    Robolectric.setupContentProvider(com.google.android.apps.haptics.HapticsContentProvider.class, "com.google.android.apps.haptics.provider");
    Robolectric.setupContentProvider(com.google.android.settings.accessibility.VibrationContentProvider.class,
        "com.google.android.settings.accessibility.VibrationContentProvider");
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
    return stack.peek().get();
  }

  private void start(Intent intent) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    settle();
  }

  private void perform(String step) throws Exception {
    Activity activity = top();
    if (step.equals("back")) {
      activity.onBackPressed();
    } else if (step.equals("up")) {
      shadowOf(activity).clickMenuItem(android.R.id.home);
    } else if (step.startsWith("menu:")) {
      MenuItem item = findMenuItem(activity, step.substring(5));
      if (item == null) {
        System.out.println("(no menu item " + step.substring(5) + ")");
        return;
      }
      shadowOf(activity).clickMenuItem(item.getItemId());
    } else if (step.startsWith("tap:")) {
      View view = null;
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
    } else {
      System.out.println("(unknown step " + step + ")");
    }
    settle();
    follow();
  }

  /** A finger's tap at the view's centre, delivered to its window like a touch on the screen. */
  private static void tap(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = android.os.SystemClock.uptimeMillis();
    View window = view.getRootView();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Starts what the top activity started inside this app, and hands a finished activity's result back. */
  private void follow() throws ClassNotFoundException {
    Activity activity = top();
    Intent next = shadowOf(activity).getNextStartedActivity();
    ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
    if (next != null && next.getComponent() != null
        && next.getComponent().getPackageName().equals(activity.getPackageName())) {
      System.out.println("--- started " + next.getComponent().getShortClassName() + " ---");
      start(forResult != null ? forResult.intent : next);
      return;
    }
    if (next != null) {
      System.out.println("--- intent to the system: " + next + " " + next.getDataString() + " " + next.getExtras() + " ---");
    }
    while (top().isFinishing()) {
      ShadowActivity finished = shadowOf(top());
      Intent request = top().getIntent();
      int code = finished.getResultCode();
      Intent data = finished.getResultIntent();
      System.out.println("--- " + top().getClass().getSimpleName() + " finished: result " + code
          + (data == null ? "" : " " + data.getExtras()) + " ---");
      stack.pop().pause().stop().destroy();
      if (stack.isEmpty()) {
        return;
      }
      shadowOf(top()).receiveResult(request, code, data);
      settle();
    }
  }

  private static MenuItem findMenuItem(Activity activity, String name) {
    Menu menu = shadowOf(activity).getOptionsMenu();
    for (int i = 0; menu != null && i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      if (name.equalsIgnoreCase(String.valueOf(item.getTitle())) || name.equals(idName(activity, item.getItemId()))) {
        return item;
      }
    }
    return null;
  }

  private static View find(View view, String name) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (name.equals(idName(view.getContext(), view.getId()))
        || (view instanceof TextView && name.equalsIgnoreCase(String.valueOf(((TextView) view).getText())))) {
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
      return id == View.NO_ID ? null : context.getResources().getResourceEntryName(id);
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Runs the main looper until the app's background work (loaders, players, downloads) is done. */
  private static void settle() {
    for (int i = 0; i < 40; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void print(String step) {
    if (stack.isEmpty()) {
      return;
    }
    Activity activity = top();
    System.out.println("=== after " + step + ": " + activity.getClass().getSimpleName()
        + " \"" + activity.getTitle() + "\" ===");
    printTexts(activity.getWindow().getDecorView(), 1);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("  [dialog]");
      printTexts(dialog.getWindow().getDecorView(), 2);
    }
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MeasurementClient")) {
      if (printedLogs.add(item)) {
        System.out.println("  [analytics] " + item.msg);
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
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      String id = idName(view.getContext(), view.getId());
      System.out.println("  ".repeat(Math.min(depth, 2)) + "\"" + ((TextView) view).getText() + "\""
          + (id == null ? "" : " #" + id) + (view.isEnabled() ? "" : " (disabled)"));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i), depth + 1);
      }
    }
  }
}
