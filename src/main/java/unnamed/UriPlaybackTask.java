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
    public final RingtonePlayer player2;

    public UriPlaybackTask(
        RingtonePlayer player, Uri uri, AudioAttributes attributes
    ) {
        super(player);
        this.uri = uri;
        this.attributes = attributes;
        player2 = player;
    }

    @Override
    public final void onComplete() {
        // The source is cleared before listeners hear that playback stopped.
        player2.currentSource = Optional.absent();
        player2.handler.post(new PostedRunnable(this, 15));
        player2.notifyListeners(false);
    }

    @Override
    public final void onStart() {
        // Set only after start, so isAlreadyPlaying matches only a URI that actually started.
        player2.currentSource = Optional.of(uri);
        player2.notifyListeners(true);
    }

    @Override
    public final void configureDataSource() throws IOException {
        MediaPlayer player = player2.mediaPlayer;
        // setDataSource is valid only on an idle MediaPlayer, so reset comes first.
        player.reset();
        player.setDataSource(player2.context, uri);
        player.setAudioAttributes(attributes);
    }

    @Override
    public final boolean isAlreadyPlaying() {
        RingtonePlayer player2 = this.player2;
        Object d = player2.currentSource.orNull();
        // Requesting the URI already playing makes run a no-op.
        return uri.equals(d);
    }
}
