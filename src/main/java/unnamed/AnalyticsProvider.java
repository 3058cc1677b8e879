/*
 * Hands out the FirebaseAnalytics instance for the context that contextProvider yields, which must
 * be a ContextSource. Before returning it, get() submits an EnableTask with true to the instance's
 * connector, so every call queues that step again.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider implements Provider {
    private final ProviderReference contextProvider;

    public AnalyticsProvider(ProviderReference contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final FirebaseAnalytics get() {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(((ContextSource) contextProvider).getContext());
        AnalyticsConnector connector = instance.connector;
        Boolean enabled = true;
        connector.submit(new EnableTask(connector, enabled));
        return instance;
    }
}
