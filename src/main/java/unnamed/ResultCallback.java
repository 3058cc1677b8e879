/*
 * Completes its ViewAnimator from a settings reply. TaskResults.setResultOrException receives the
 * status and a ResponseWrapper around a SettingsResult built from the SettingsInfo.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ResultCallback extends SettingsCallbackBase {
    final ViewAnimator callback;

    public ResultCallback(ViewAnimator callback) {
        this.callback = callback;
    }

    @Override
    public final void onSettingsResult(Status status, SettingsInfo settings) {
        TaskResults.setResultOrException(status, new ResponseWrapper(new SettingsResult(settings)), this.callback);
    }
}
