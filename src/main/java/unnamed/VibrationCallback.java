/*
 * Receives the result of the intensity task submitted from the slider. A non-null result is used
 * as VibrationAttributes; if any current list item matches PredicateFilter(12), the holder's
 * notifyClick runs instead of a vibration.
 */
package unnamed;

import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

final class VibrationCallback implements FutureCallback {
  final Vibrator vibrator;
  final VibrationViewHolder holder;

  public VibrationCallback(VibrationViewHolder holder, Vibrator vibrator) {
    this.vibrator = vibrator;
    this.holder = holder;
  }

  @Override
  public final void onFailure(Throwable t) {}

  @Override
  public final void onSuccess(Object obj) {
    if (obj == null) return;
    VibrationAttributes attributes = (VibrationAttributes) obj;
    List items = (List) holder.viewModel.itemsData.getValue();
    if (items != null && items.stream().anyMatch(new PredicateFilter(12))) {
      holder.notifyClick();
      return;
    }
    // Otherwise the predefined click effect plays with the returned attributes; failures and null
    // results do nothing.
    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK), attributes);
  }
}
