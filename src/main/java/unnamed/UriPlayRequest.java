/*
 * Plays one Uri on the AlertPlayer. setSource resets the player and loads the Uri, opened by
 * settingsReader as an asset descriptor for the android scheme, or through the player's Context
 * otherwise. It then applies the audio attributes. onReady sets mediaPlaybackHandle and onFinished
 * clears it, so isCurrent can skip a repeat request for the Uri already playing.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.common.base.Optional;

import java.io.IOException;
import java.util.Objects;

public final class UriPlayRequest extends PlayRequest {
  final Uri uri;
  final AudioAttributes attributes;

  public UriPlayRequest(AlertPlayer player, Uri uri, AudioAttributes attributes) {
    super(player);
    this.uri = uri;
    this.attributes = attributes;
  }

  @Override
  public void onFinished() {
    player.mediaPlaybackHandle = Optional.absent();
    player.handler.post(new ActionTask(this,14));
    player.notifyListeners(/* playing= */ false);
  }

  @Override
  public void onReady() {
    player.mediaPlaybackHandle = Optional.of(uri);
    player.notifyListeners(/* playing= */ true);
  }

  @Override
  public void setSource() throws IOException {
    MediaPlayer mediaPlayer = player.mediaPlayer;
    mediaPlayer.reset();
    // URIs with the "android" scheme are played from an asset file descriptor
    if (Objects.equals(uri.getScheme(), "android")) {
      try (AssetFileDescriptor afd = player.settingsReader.openAssetFileDescriptor(uri, "r")) {
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      }
    } else {
      player.mediaPlayer.setDataSource(
              player.context, uri);
    }

    player.mediaPlayer.setAudioAttributes(attributes);
  }

  @Override
  public boolean isCurrent() {
    // orNull gives null when the handle is absent, and equals(null) is false, so nothing counts as
    // current while the player is idle.
    return uri.equals(player.mediaPlaybackHandle.orNull());
  }
}
