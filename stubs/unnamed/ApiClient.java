package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the usage-and-diagnostics reporting client (see ApiClients): a request reads the
 * device's opt-in setting and hands the answer to its listeners as a StatusResult whose status
 * code is the setting's value (0 when unset).
 */
public final class ApiClient {
  private final Context context;

  ApiClient(Context context) {
    this.context = context;
  }

  public Request request() {
    int code = Settings.Global.getInt(context.getContentResolver(), ApiClients.OPT_IN_SETTING, 0);
    return new Request(new StatusResult(new ResultStatus(code)));
  }

  /** An opt-in query whose answer is already known. */
  public static final class Request {
    private final StatusResult result;

    Request(StatusResult result) {
      this.result = result;
    }

    /** Hands the answer to the listener at once, on the calling thread. */
    public void addListener(ResultListener listener) {
      listener.onResult(result);
    }
  }
}
