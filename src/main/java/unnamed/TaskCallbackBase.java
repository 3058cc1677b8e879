/*
 * Base for completion callbacks, keeping the ViewAnimator that their onComplete resolves.
 */
package unnamed;

public abstract class TaskCallbackBase implements CompletionCallback {
    public final ViewAnimator callback;

    public TaskCallbackBase(ViewAnimator callback) {
        this.callback = callback;
    }
}
