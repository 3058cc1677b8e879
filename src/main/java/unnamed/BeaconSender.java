/*
 * Thread that starts from a fixed base URL, appends every map entry as a query parameter and sends
 * the result through ConfigUtils.pingUrl. Each value is cast to String.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

final class BeaconSender extends Thread {

    final Map params;

    public BeaconSender(Map map) {
        params = map;
    }

    @Override
    public void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();

        for (String k : (Set<String>) params.keySet()) {
            builder.appendQueryParameter(k, (String) params.get(k));
        }

        ConfigUtils.pingUrl(builder.build().toString());
    }
}
