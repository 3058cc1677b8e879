package unnamed;

import android.content.Context;

/**
 * Stand-in for the usage-and-diagnostics reporting service's client factory, which asks the device
 * whether the user has opted in to sharing usage and diagnostics. That service is not available
 * here: the answer comes from the device setting OPT_IN_SETTING in Settings.Global (1 = opted in;
 * unset or any other value = not opted in).
 */
public final class ApiClients {
  public static final String OPT_IN_SETTING = "usage_and_diagnostics_opt_in";

  private ApiClients() {}

  public static ApiClient create(Context context) {
    return new ApiClient(context.getApplicationContext());
  }
}
