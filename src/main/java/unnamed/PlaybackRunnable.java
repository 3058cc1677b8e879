package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Plays the preview sound of one item, posted through the alert player.
 * Kind 1 instead marks the selected track of a track loader as playing or not, on the main thread.
 */
public final class PlaybackRunnable implements Runnable {
    public final SoundAndVibrationDataSourceManager picker;
    public final boolean force;
    public final RingtoneItem item;
    public final boolean keepHaptics;
    private final int kind;
    private final TrackLoaderViewModel owner;

    public PlaybackRunnable(SoundAndVibrationDataSourceManager picker,
                            boolean force, RingtoneItem item,
                            boolean keepHaptics) {
        this.picker = picker;
        this.force = force;
        this.item = item;
        this.keepHaptics = keepHaptics;
        this.kind = 0;
        this.owner = null;
    }

    public PlaybackRunnable(TrackLoaderViewModel owner, boolean playing, int kind) {
        this.picker = null;
        this.force = playing;
        this.item = null;
        this.keepHaptics = false;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Optional tracks = owner.tracks.getValue();
            if (tracks != null && tracks.isPresent()) {
                // A new list is published; only the selected track may be marked as playing.
                List list = new ArrayList((List) tracks.get());
                ListIterator listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    Object next = listIterator.next();
                    if (next instanceof RingtoneItem) {
                        RingtoneItem track = (RingtoneItem) next;
                        RingtoneBuilder builder = track.toBuilder();
                        builder.playing = track.selected && this.force;
                        ListItem rebuilt = builder.build();
                        rebuilt.selected = track.selected;
                        listIterator.set(rebuilt);
                    }
                }
                owner.tracks.setValue(Optional.of(list));
            }
            return;
        }
        boolean force = this.force;
        SoundAndVibrationDataSourceManager picker = this.picker;
        // Without force, a request while something plays only releases the player and returns,
        // so nothing new starts.
        if (!force && picker.player.isPlaying()) {
            picker.release();
            return;
        }
        RingtoneItem item = this.item;
        picker.release();
        int status = item.status;
        // Only collection types 0 and 4 are played. Others return after the release.
        if (status != 0) {
            if (status != 4) return;
        }
        Uri itemUri = item.ringtoneUri;
        Context context = picker.context;
        Uri canonicalUri = HapticUtils.resolveDefaultSound(context, itemUri);
        RingtonePlayer player = picker.player;
        if (canonicalUri == null) {
            canonicalUri = Uri.EMPTY;
        }
        AudioAttributes.Builder audioAttrsBuilder = new AudioAttributes.Builder();
        // Sonification content with the alarm, notification or ringtone usage. A notification
        // with vibration preview on a silent ringer uses ringtone usage.
        audioAttrsBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        int pickerType = picker.ringtoneManagerType;
        if (pickerType == RingtoneManager.TYPE_ALARM) {
            audioAttrsBuilder.setUsage(AudioAttributes.USAGE_ALARM);
        } else if (pickerType == RingtoneManager.TYPE_NOTIFICATION) {
            boolean vibrationPreviewEnabled = picker.hapticsEnabled;
            if (vibrationPreviewEnabled && player.isRingerSilent()) {
                audioAttrsBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
            } else {
                audioAttrsBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
            }
        } else {
            audioAttrsBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
        }
        Delegate hapticSettings = picker.vibrationSource;
        if (AudioManager.isHapticPlaybackSupported()) {
            // Haptic channels play only when haptics are enabled and no separate vibration is
            // kept. Otherwise they are muted.
            audioAttrsBuilder.setHapticChannelsMuted(hapticSettings.isVibrateOn() && !this.keepHaptics ? false : true);
        }
        AudioAttributes attrs = audioAttrsBuilder.build();
        player.play(canonicalUri, attrs);
    }
}
