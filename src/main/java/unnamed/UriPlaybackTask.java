package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.common.base.Optional;

import java.io.IOException;

/**
 * Plays one URI through the player's shared MediaPlayer.
 */
public final class UriPlaybackTask extends PlaybackTask {
    final Uri uri;
    final AudioAttributes attributes;

    public UriPlaybackTask(
        RingtonePlayer player, Uri uri, AudioAttributes attributes
    ) {
        super(player);
        this.uri = uri;
        this.attributes = attributes;
    }

    @Override
    public final void onComplete() {
        // The source is cleared before listeners hear that playback stopped.
        player.currentSource = Optional.absent();
        player.handler.post(new PostedRunnable(this, 15));
        player.notifyListeners(false);
    }

    @Override
    public final void onStart() {
        // Set only after start, so isAlreadyPlaying matches only a URI that actually started.
        player.currentSource = Optional.of(uri);
        player.notifyListeners(true);
    }

    @Override
    public final void configureDataSource() throws IOException {
        MediaPlayer mediaPlayer = player.mediaPlayer;
        // setDataSource is valid only on an idle MediaPlayer, so reset comes first.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(player.context, uri);
        mediaPlayer.setAudioAttributes(attributes);
    }

    @Override
    public final boolean isAlreadyPlaying() {
        Object current = player.currentSource.orNull();
        // Requesting the URI already playing makes run a no-op.
        return uri.equals(current);
    }
}
