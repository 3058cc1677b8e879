/*
 * Answers two device questions from one stored context: whether the device can vibrate and whether
 * READ_MEDIA_AUDIO is granted. Neither answer is cached, so each call sees the state at that
 * moment.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

/**
 * What the device offers the picker: the app context, whether it can vibrate (the vibration
 * settings) and whether the app may read the device's audio files.
 */
public final class AudioFileStore {
    public final Context context;

    public AudioFileStore(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        // Null when the system offers no Vibrator service; that case and missing vibrator hardware
        // both give false.
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        return vibrator != null && vibrator.hasVibrator();
    }

    public boolean isStorageReady() {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_AUDIO")
                == PackageManager.PERMISSION_GRANTED;
    }
}
