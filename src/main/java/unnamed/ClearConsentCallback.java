/*
 * Completion callback that clears the client's stored consent listener by setting
 * ConsentOptions.options to null, then resolves its ViewAnimator with true.
 */
package unnamed;

public final class ClearConsentCallback extends TaskCallbackBase {
    final ApiClient client;

    public ClearConsentCallback(ApiClient client, ViewAnimator callback) {
        super(callback);
        this.client = client;
    }

    @Override
    public final void onComplete() {
        ((ConsentOptions) this.client.apiOptions).options = null;
        this.callback.setResult(Boolean.valueOf(true));
    }
}
