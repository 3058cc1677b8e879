/*
 * Reads the resource through the stored context on every getUrl call, so nothing is cached.
 */
package unnamed;

import android.content.Context;

/** A web address kept as a string resource, such as the help or privacy page. */
public final class UrlProvider {
    private final Context context;
    private final int urlRes;

    public UrlProvider(Context context, int urlRes) {
        this.context = context;
        this.urlRes = urlRes;
    }

    public String getUrl() {
        return context.getString(urlRes);
    }
}
