package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

public class aj extends ag {
  public final Activity b;
  public final Context c;
  public final Handler d;
  public final av e;

  public aj(Activity b, Context c, Handler d) {
    this.b = b;
    this.c = c;
    this.d = d;
    // Each host owns its own fresh av.
    this.e = new av();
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
    // Any request code other than -1 throws; an accepted intent is started on c with no options
    // bundle.
    if (requestCode != -1) {
      throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
    }
    this.c.startActivity(intent, null);
  }
}
