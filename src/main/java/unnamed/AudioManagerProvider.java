package unnamed;

import android.media.AudioManager;

import java.util.Objects;

public final class AudioManagerProvider implements Provider {
    final private ContextSupplier contextProvider;

    public AudioManagerProvider(ContextSupplier contextProvider) {
        this.contextProvider = contextProvider;
    }

    public AudioManager get() {
        return Objects.requireNonNull(
                ((ApplicationContextSupplier) contextProvider).get().getSystemService(AudioManager.class));
    }
}
