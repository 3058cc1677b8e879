package unnamed;

/**
 * Assembles a RingtoneManagerHelper from five providers, in the constructor's parameter order.
 */
public final class RingtoneManagerFactory implements ValueFactory {
    private final ContextProvider ringtoneQueryProvider;

    private final ContextProvider collectionParserProvider;

    private final ContextProvider downloadTrackerProvider;

    private final ContextProvider networkCheckerProvider;

    private final ContextProvider soundPlayerProvider;

    public RingtoneManagerFactory(ContextProvider ringtoneQueryProvider, ContextProvider collectionParserProvider, ContextProvider downloadTrackerProvider, ContextProvider networkCheckerProvider, ContextProvider soundPlayerProvider) {
        this.ringtoneQueryProvider = ringtoneQueryProvider;
        this.collectionParserProvider = collectionParserProvider;
        this.downloadTrackerProvider = downloadTrackerProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.soundPlayerProvider = soundPlayerProvider;
    }

    /**
     * Each call resolves all five providers and builds a new helper. A provider that is not the
     * concrete type cast to here throws ClassCastException.
     */
    @Override
    public final Object get() {
        RingtoneQuery ringtoneQuery = ((RingtoneQueryProvider) ringtoneQueryProvider).get();
        CollectionParser collectionParser = ((CollectionParserProvider) collectionParserProvider).get();
        DownloadTracker downloadTracker = ((DownloadTrackerProvider) downloadTrackerProvider).get();
        NetworkChecker networkChecker = ((NetworkCheckerProvider) networkCheckerProvider).get();
        SoundPlayer soundPlayer = ((SoundPlayerProvider) soundPlayerProvider).get();
        return new RingtoneManagerHelper(ringtoneQuery, collectionParser, downloadTracker, networkChecker, soundPlayer);
    }
}
