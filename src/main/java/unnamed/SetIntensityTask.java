/*
 * Callable that asks the settings provider, through a content resolver call, to store an intensity
 * for the view model's preview type, then reloads the view model's values and builds
 * VibrationAttributes matching that type. The provider call blocks, so this runs off the main
 * thread.
 */
package unnamed;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.VibrationAttributes;

import java.util.concurrent.Callable;

/**
 * Saves the vibration intensity chosen for the picker's type in the settings provider. Gives the
 * attributes to feel the new intensity with, or null when the provider did not answer.
 */
final class SetIntensityTask implements Callable {
    private final VibrationViewModel viewModel;
    private final int intensity;

    public SetIntensityTask(VibrationViewModel viewModel, int intensity, int kind) {
        this.viewModel = viewModel;
        this.intensity = intensity;
    }

    @Override
    public Object call() {
        // previewType is a RingtoneManager type constant, sent as extra_requested_type.
        int type = viewModel.previewType;
        Bundle args = new Bundle();
        args.putInt("extra_requested_type", type);
        args.putInt("extra_vibration_intensity_value", intensity);
        Bundle result = viewModel.repository.contentResolver.call(
                "com.google.android.settings.accessibility.VibrationContentProvider",
                "set_vibration_intensity",
                null,
                args);
        // loadDefaults is skipped in this case, so the view model keeps its previous values.
        if (result == null) {
            return null;
        }
        // The view model loads the stored intensity again, so the slider follows it.
        viewModel.loadDefaults();
        // The same usages as the vibration preview: ringtone, notification or alarm.
        VibrationAttributes.Builder builder = new VibrationAttributes.Builder();
        // Example: TYPE_NOTIFICATION gives USAGE_NOTIFICATION; any type outside these three leaves
        // the usage unset, so the builder's default usage applies.
        if (type == RingtoneManager.TYPE_RINGTONE) {
            builder.setUsage(VibrationAttributes.USAGE_RINGTONE);
        } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
            builder.setUsage(VibrationAttributes.USAGE_NOTIFICATION);
        } else if (type == RingtoneManager.TYPE_ALARM) {
            builder.setUsage(VibrationAttributes.USAGE_ALARM);
        }
        return builder.build();
    }
}
