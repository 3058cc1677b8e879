/*
 * Supplies the connected client for the usage-reporting API. buildClient passes the context,
 * looper, config and both listeners to a new UsageReportingClient and ignores the options
 * argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ApiClientBuilder extends ClientBuilderBase {
    public ApiClientBuilder() {}

    @Override
    public final ConnectedClient buildClient(Context context, Looper looper, ClientConfig accountPicker, Object options, ConnectionListener connectionCallback, ConnectionFailureListener connectionFailedListener) {
        return new UsageReportingClient(context, looper, accountPicker, connectionCallback, connectionFailedListener);
    }
}
