package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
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
                        ListItem build = builder.build();
                        build.selected = track.selected;
                        listIterator.set(build);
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
        if (!force && picker.player.isPlaying2()) {
            picker.release();
            return;
        }
        RingtoneItem item = this.item;
        picker.release();
        int i = item.status;
        // Only collection types 0 and 4 are played. Others return after the release.
        if (i != 0) {
            if (i != 4) return;
        }
        Uri item_uri = item.ringtoneUri;
        String.valueOf(item_uri);
        Context context = picker.context;
        Uri canonicalUri = HapticUtils.resolveDefaultSound(context, item_uri);
        RingtonePlayer alertPlayer = picker.player;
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
            boolean vibrationPreviewEnabled = picker.hapticsEnabled;
            if (vibrationPreviewEnabled && alertPlayer.isRingerSilent()) {
                audioAttrsBuilder.setUsage(6);
            } else {
                audioAttrsBuilder.setUsage(5);
            }
        } else {
            audioAttrsBuilder.setUsage(6);
        }
        Delegate hapticSettings = picker.vibrationSource;
        if (AudioManager.isHapticPlaybackSupported()) {
            // Haptic channels play only when haptics are enabled and no separate vibration is
            // kept. Otherwise they are muted.
            audioAttrsBuilder.setHapticChannelsMuted(hapticSettings.isVibrateOn() && !this.keepHaptics ? false : true);
        }
        AudioAttributes attrs = audioAttrsBuilder.build();
        alertPlayer.play2(canonicalUri, attrs);
    }
}
