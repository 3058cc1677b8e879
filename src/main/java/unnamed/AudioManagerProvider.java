/*
 * Gets the system AudioManager by casting the wrapped provider to Hilt's application-context
 * factory and asking that Context for the service. It throws NullPointerException if the service
 * is missing.
 */
package unnamed;

import android.media.AudioManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Objects;
import javax.inject.Provider;

public final class AudioManagerProvider implements Provider {
    final Provider contextProvider;

    public AudioManagerProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public AudioManager get() {
        return Objects.requireNonNull(
                ((ApplicationContextModule_ProvideContextFactory) contextProvider).get().getSystemService(AudioManager.class));
    }
}
