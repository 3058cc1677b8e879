/*
 * Exposes the usage-reporting ApiDescriptor, backed by ApiClientBuilder, and createClient, which
 * pairs it with default settings.
 */
package unnamed;

import android.content.Context;

public final class UsageReportingApi {
    @Deprecated
    public static final ApiDescriptor API;
    private static final ClientBuilderBase clientBuilder;

    static {
        clientBuilder = new ApiClientBuilder();

        ApiDescriptor api = new ApiDescriptor("UsageReporting.API", clientBuilder);
        API = api;
    }

    public static ApiClient createClient(Context context) {
        // A new ConsentOptions is made on each call, so clients created here never share one
        // instance.
        ConsentOptions consentOptions = new ConsentOptions();
        ApiSettings settings = ApiSettings.DEFAULT;
        return new ApiClient(context, API, consentOptions, settings);
    }
}
