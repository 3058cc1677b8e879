/*
 * On completion, stores the listener just registered into the client's ConsentOptions, then
 * completes its ViewAnimator with null. ClearConsentCallback undoes the store.
 */
package unnamed;

final class SetConsentCallback extends TaskCallbackBase {
    final OptionsListener options;
    final ApiClient client;

    public SetConsentCallback(ApiClient client, ViewAnimator callback, OptionsListener options) {
        super(callback);
        this.options = options;
        this.client = client;
    }

    @Override
    public final void onComplete() {
        ((ConsentOptions) this.client.apiOptions).options = this.options;
        this.callback.setResult(null);
    }
}
