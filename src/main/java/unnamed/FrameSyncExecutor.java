/*
 * Runs a submitted task during the next draw of the host window's decor view, using a draw
 * listener that unregisters itself. execute stores the task in pending and forces a redraw; onDraw
 * runs the task and clears it. run is posted from onDraw and removes the listener once the host's
 * DrawReporter shows a report, or once 10 seconds pass without a task. Before attach registers the
 * listener, execute posts an ActionTask of kind 0 instead.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

final class FrameSyncExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {

    final ActivityHost host;
    public Runnable pending;
    private final long deadline;
    private boolean attached;

    public FrameSyncExecutor(ActivityHost host) {
        this.host = host;
        // The deadline is 10000 ms of uptime after construction.
        deadline = SystemClock.uptimeMillis() + 10000;
    }

    public final void attach(View view) {
        if (attached) {
            return;
        }
        attached = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        // getClass() throws NullPointerException on a null runnable before pending is changed.
        runnable.getClass();
        pending = runnable;
        View decorView = host.getWindow().getDecorView();
        decorView.getClass();
        if (attached) {
            // invalidate() may only be called on the UI thread, so calls from any other thread use
            // postInvalidate().
            if (EqualityUtil.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            }
            decorView.postInvalidate();
            return;
        }
        decorView.postOnAnimation(new ActionTask(this, 0));
    }

    @Override
    public final void onDraw() {
        Runnable pending = this.pending;
        if (pending != null) {
            pending.run();
            // pending is cleared only after the task returns, so a task that throws stays pending
            // for the next draw.
            this.pending = null;
            DrawReporter drawReporter = host.drawReporter();
            boolean reported;
            synchronized (drawReporter.lock) {
                reported = drawReporter.reported;
            }
            if (reported) {
                // attached is cleared at once, but the listener is removed later by the posted
                // run(), which keeps the removal outside this onDraw call.
                attached = false;
                host.getWindow().getDecorView().post(this);
                return;
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            attached = false;
            host.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        ViewTreeObserver viewTreeObserver = host.getWindow().getDecorView().getViewTreeObserver();
        viewTreeObserver.removeOnDrawListener(this);
    }
}
