package unnamed;

import android.os.Vibrator;

import com.google.android.material.slider.Slider;
import com.google.common.util.concurrent.Futures;

/**
 * Stores the intensity chosen by the user on the vibration slider and plays a sample vibration once
 * it is saved.
 */
public final class SliderTouchListener implements Slider.OnChangeListener {
  public final VibrationViewHolder holder;
  public final Vibrator vibrator;

  public SliderTouchListener(VibrationViewHolder holder, Vibrator vibrator) {
    this.holder = holder;
    this.vibrator = vibrator;
  }

  @Override
  public final void onValueChange(Slider slider, float value, boolean fromUser) {
    // Ignores programmatic changes, such as the value set by setSliderRange, so only user moves
    // are saved.
    if (!fromUser) return;
    // Truncates toward zero, so 3.7 becomes 3.
    int targetIntensity = (int) value;
    VibrationViewModel viewModel = holder.viewModel;
    SetIntensityTask task = new SetIntensityTask(viewModel, targetIntensity, 1);
    // Replaces pendingTask. The callback runs on the main executor once the task completes.
    viewModel.pendingTask = viewModel.executor.submit(task);
    Futures.addCallback(
        viewModel.pendingTask,
        new VibrationCallback(holder, vibrator),
        holder.context.getMainExecutor());
  }
}
