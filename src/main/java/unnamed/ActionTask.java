package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;

// Runs one of several deferred actions against the target, chosen by kind.
public final class ActionTask implements Runnable
{
    /**
     * kind picks the branch in run(); values 8 to 15 have their own case, and any other value
     * does nothing.
     */
    private final int kind;
    public final Object target;

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 8:
            {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                appBarLayout.setExpanded(false,true);
                return;
            }
            case 9:
            {
                ScanErrorHandler scanFailureCallback = (ScanErrorHandler) target;
                // Duration 0 is Toast.LENGTH_SHORT. requireContext throws if the fragment is not
                // attached.
                Toast toast = Toast.makeText(scanFailureCallback.owner.requireContext(), 2131952256, 0);
                toast.show();
                return;
            }
            case 10:
            {
                ScanErrorHandler scanFailureCallback = (ScanErrorHandler) target;
                Toast toast = Toast.makeText(scanFailureCallback.owner.requireContext(), 2131952383, 0);
                toast.show();
                return;
            }
            case 11:
            {
                SoundAndVibrationDataSourceManager soundPickerDataSourceManager = (SoundAndVibrationDataSourceManager) target;
                soundPickerDataSourceManager.release();

                SoundAndVibrationDataSourceManager soundAndVibrationDataSourceManagerJava = (SoundAndVibrationDataSourceManager) target;
                boolean isVibrationSupported = HapticUtils.isVibrationSupported(
                    soundAndVibrationDataSourceManagerJava.vibrationFeature,
                    soundAndVibrationDataSourceManagerJava.ringtoneManagerType);
                // The vibrator is cancelled only where vibration is reported as supported.
                if (isVibrationSupported)
                {
                    ((SoundAndVibrationDataSourceManager) target).vibrator.cancel();
                }
                return;
            }
            case 12:
            {
                AlertPlayer alertPlayer1 = (AlertPlayer) target;
                alertPlayer1.stopMediaPlayer();
                return;
            }
            case 13:
            {
                AlertPlayer alertPlayer = (AlertPlayer) target;
                alertPlayer.abandonFocus();
                return;
            }
            case 14:
            {
                UriPlayRequest request = (UriPlayRequest) target;
                request.holder2.abandonFocus();
                return;
            }
            case 15:
            {
                VibrationViewModel vibrationViewModel = (VibrationViewModel) target;
                int type = vibrationViewModel.previewType;
                VibrationListStore vibrationListStore = vibrationViewModel.repository;

                VibrationIntensity vibrationIntensity = null;
                try {
                    Bundle args = new Bundle();
                    args.putInt("extra_requested_type", type);
                    Bundle result = vibrationListStore.contentResolver.call(
                        "com.google.android.settings.accessibility.VibrationContentProvider",
                        "get_vibration_intensity",
                        null,
                        args
                    );
                    if (result != null) {
                        // A missing value defaults to -1 and yields no intensity. Missing bounds
                        // default to 0 and 3.
                        int value = result.getInt("extra_vibration_intensity_value", -1);
                        int min = result.getInt("extra_vibration_intensity_min_value", 0);
                        int max = result.getInt("extra_vibration_intensity_max_value", 3);

                        if (value >= 0) {
                            vibrationIntensity = new VibrationIntensity(value, min, max);
                        }
                    }
                }
                catch (RuntimeException e) {
                    // A provider failure is logged and handled like a missing result, so it also
                    // reaches the warning below.
                    Log.e("VibrationProviderHelper", "Failed to get vibration intensity", e);
                }
                
                // Only a parsed intensity is posted; every other path ends in the warning.
                if (vibrationIntensity != null) {
                    vibrationViewModel.defaultData.postValue(vibrationIntensity);
                    return;
                }
                
                Log.w("VibrationViewModel", "Failed to get vibration intensity range");
                return;
            }
        }
    }


    /**
     * extra is never read; this builds the same task as the two-argument constructor.
     */
    public ActionTask(Object target, int kind, byte extra[])
    {
        this.kind = kind;
        this.target = target;
    }

    public ActionTask(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
