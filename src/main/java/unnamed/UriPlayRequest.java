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
  public final AlertPlayer holder2;

  public UriPlayRequest(AlertPlayer holder, Uri uri, AudioAttributes attributes) {
    super(holder);
    this.uri = uri;
    this.attributes = attributes;
    this.holder2 = holder;
  }

  @Override
  public void onFinished() {
    holder2.mediaPlaybackHandle = Optional.absent();
    holder2.handler.post(new ActionTask(this,14));
    holder2.notifyListeners(/* playing= */ false);
  }

  @Override
  public void onReady() {
    holder2.mediaPlaybackHandle = Optional.of(uri);
    holder2.notifyListeners(/* playing= */ true);
  }

  @Override
  public void setSource() throws IOException {
    MediaPlayer mediaPlayer = holder2.mediaPlayer;
    mediaPlayer.reset();
    Uri fileUri = uri;
    // URIs with the "android" scheme are played from an asset file descriptor
    if (Objects.equals(fileUri.getScheme(), "android")) {
      try (AssetFileDescriptor afd = holder2.settingsReader.openAssetFileDescriptor(fileUri, "r")) {
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      }
    } else {
      holder2.mediaPlayer.setDataSource(
              holder2.context, uri);
    }

    holder2.mediaPlayer.setAudioAttributes(attributes);
  }

  @Override
  public boolean isCurrent() {
    return uri.equals(holder2.mediaPlaybackHandle.orNull());
  }
}
