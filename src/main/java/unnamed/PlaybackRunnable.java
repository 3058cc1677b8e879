package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;

/**
 * Plays the preview sound of one item, posted through the alert player.
 */
public final class PlaybackRunnable implements Runnable {
    public final SoundAndVibrationDataSourceManager picker;
    public final boolean force;
    public final PickerItem item;
    public final boolean keepHaptics;

    public PlaybackRunnable(SoundAndVibrationDataSourceManager picker,
                            boolean force, PickerItem item,
                            boolean keepHaptics) {
        this.picker = picker;
        this.force = force;
        this.item = item;
        this.keepHaptics = keepHaptics;
    }

    @Override
    public final void run() {
        boolean force = this.force;
        SoundAndVibrationDataSourceManager picker = this.picker;
        // Without force, a request while something plays only calls setSyncing(true) and returns,
        // so nothing new starts.
        if (!force && picker.audioPlayer2.isPlaying2()) {
            picker.setSyncing(true);
            return;
        }
        PickerItem item = this.item;
        picker.setSyncing(false);
        int i = item.collectionType;
        // Only collection types 0 and 4 are played. Others return after setSyncing(false).
        if (i != 0) {
            if (i != 4) return;
        }
        Uri item_uri = item.uri;
        String.valueOf(item_uri);
        Context context = picker.context;
        Uri canonicalUri = HapticUtils.resolveDefaultSound(context, item_uri);
        AlertPlayer alertPlayer = picker.audioPlayer2;
        if (canonicalUri == null) {
            canonicalUri = Uri.EMPTY;
        }
        AudioAttributes.Builder audioAttrsBuilder = new AudioAttributes.Builder();
        // Sonification content. Usage is 4 alarm, 5 notification or 6 notification ringtone. A
        // notification with vibration preview on a silent ringer uses ringtone usage.
        audioAttrsBuilder.setContentType(4);
        int pickerType = picker.ringtoneManagerType;
        if (pickerType == 4) {
            audioAttrsBuilder.setUsage(4);
        } else if (pickerType == 2) {
            boolean vibrationPreviewEnabled = picker.vibrationEnabled;
            if (vibrationPreviewEnabled && alertPlayer.isRingerSilent()) {
                audioAttrsBuilder.setUsage(6);
            } else {
                audioAttrsBuilder.setUsage(5);
            }
        } else {
            audioAttrsBuilder.setUsage(6);
        }
        AudioFileStore hapticSettings = picker.hapticSettings;
        if (AudioManager.isHapticPlaybackSupported()) {
            // Haptic channels play only when haptics are enabled and no separate vibration is
            // kept. Otherwise they are muted.
            audioAttrsBuilder.setHapticChannelsMuted(hapticSettings.isHapticsEnabled() && !this.keepHaptics ? false : true);
        }
        AudioAttributes attrs = audioAttrsBuilder.build();
        alertPlayer.play2(canonicalUri, attrs);
    }
}
