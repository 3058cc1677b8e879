/*
 * Client call that runs against a UsageReportingClient. It wraps the handle in a new
 * OptionsListener and asks the host to swap out the current listener for it.
 */
package unnamed;

public final class ConsentCallback implements ClientCall {
    public final ApiClient client;
    public final ListenerHandle key;
    public final OptionsListener options;

    public ConsentCallback(ApiClient client, ListenerHandle key, OptionsListener options) {
        this.client = client;
        this.key = key;
        this.options = options;
    }

    @Override
    public final void invoke(Object clientObject, Object completionSource) {
        UsageReportingClient host = (UsageReportingClient) clientObject;
        OptionsListener consentKeyOptions = new OptionsListener(this.key, 0);
        // The same new listener instance goes both to the host and to SetConsentCallback. That
        // callback stores it in ConsentOptions once the replacement completes.
        host.replaceListener(this.options, consentKeyOptions, new SetConsentCallback(this.client, (ViewAnimator) completionSource, consentKeyOptions));
    }
}
