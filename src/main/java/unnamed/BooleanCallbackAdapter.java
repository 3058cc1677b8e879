package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Forwards a boolean either to a value holder or, on the main thread, to a track loader,
 * depending on the kind it was created with.
 */
public final class BooleanCallbackAdapter implements PlaybackListener {
  private final int kind;
  public final Object target;

  public BooleanCallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onChanged(boolean isPlaying) {
    // Kind 0 needs a MutableLiveData target; any other kind needs a TrackLoaderViewModel, else the
    // cast fails.
    if (kind == 0) {
      ((MutableLiveData) target).postValue(isPlaying);
    } else {
      // Always re-posts to the main looper, so the runnable runs later on the main thread whatever
      // thread called in.
      new Handler(Looper.getMainLooper())
        .post(new SelectionRunnable((TrackLoaderViewModel) target, isPlaying, 1));
    }
  }
}
