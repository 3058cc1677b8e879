/*
 * Background thread that appends each entry of the params map as a query parameter to a fixed ping
 * address and sends the result through AppUtils.pingUrl. Each value is cast to String.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

final class PingThread extends Thread {
  final Map params;

  public PingThread(Map params) {
    this.params = params;
  }

  @Override
  public void run() {
    String url = "https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps";
    Uri.Builder builder = Uri.parse(url).buildUpon();
    Set<String> keys = params.keySet();
    for (String key : keys) {
      String value = (String) params.get(key);
      builder.appendQueryParameter(key, value);
    }
    Uri uri = builder.build();
    String str = uri.toString();
    AppUtils.pingUrl(str);
  }
}
