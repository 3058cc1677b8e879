/*
 * A host that stores the activity, context and handler it was created for, each as a public final
 * field, and creates an av of its own. Its e method starts intents through the stored context
 * rather than the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

public class HostCallback extends ag {
  /**
   * activity and context are kept apart; e starts activities through context, not activity.
   */
  public final Activity activity;
  public final Context context;
  public final Handler handler;
  public final av fragmentManager;

  public HostCallback(Activity activity, Context context, Handler handler) {
    this.activity = activity;
    this.context = context;
    this.handler = handler;
    // Each host owns its own fresh fragment manager.
    this.fragmentManager = new av();
  }

  @Override
  public View a(int id) {
    throw null;
  }

  public void c() {
  }

  @Override
  public boolean b() {
    throw null;
  }

  /// Starts an activity; only requestCode -1 is supported by this host.
  public final void e(Intent intent, int requestCode) {
    // A null intent throws NullPointerException before the request code is checked.
    intent.getClass();
    // Any request code other than -1 throws; an accepted intent is started on context with no
    // options bundle.
    if (requestCode != -1) {
      throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
    }
    this.context.startActivity(intent, null);
  }
}
