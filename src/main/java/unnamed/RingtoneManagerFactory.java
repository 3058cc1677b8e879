/*
 * Provider that builds a new RingtoneManagerHelper on every get, pulling one fresh value from each
 * of its five providers in constructor order. Each provider is cast to its concrete provider class
 * before use, so supplying any other Provider implementation fails with a ClassCastException when
 * get runs.
 */
package unnamed;

import javax.inject.Provider;

public final class RingtoneManagerFactory implements Provider {
    private final Provider ringtoneQueryProvider;

    private final Provider collectionParserProvider;

    private final Provider downloadTrackerProvider;

    private final Provider networkCheckerProvider;

    private final Provider soundPlayerProvider;

    public RingtoneManagerFactory(Provider ringtoneQueryProvider, Provider collectionParserProvider, Provider downloadTrackerProvider, Provider networkCheckerProvider, Provider soundPlayerProvider) {
        this.ringtoneQueryProvider = ringtoneQueryProvider;
        this.collectionParserProvider = collectionParserProvider;
        this.downloadTrackerProvider = downloadTrackerProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.soundPlayerProvider = soundPlayerProvider;
    }

    @Override
    public final Object get() {
        RingtoneQuery ringtoneQuery = ((RingtoneQueryProvider) ringtoneQueryProvider).get();
        CollectionParser collectionParser = ((CollectionParserProvider) collectionParserProvider).get();
        DownloadTracker downloadTracker = ((DownloadTrackerProvider) downloadTrackerProvider).get();
        NetworkChecker networkChecker = ((NetworkCheckerProvider) networkCheckerProvider).get();
        AlertPlayer soundPlayer = ((SoundPlayerProvider) soundPlayerProvider).get();
        return new RingtoneManagerHelper(ringtoneQuery, collectionParser, downloadTracker, networkChecker, soundPlayer);
    }
}
