package unnamed;

import com.google.android.apps.soundpicker.app.ProductionApplication;

public final class AppComponent extends AbstractComponent {
  private static final cov defaultModule;
  public static final int version = 0;

  private final cov fallback = AppComponent.defaultModule;
  public final cov audioSource;
  private final cov moduleProvider;
  private final cov builtProvider;
  private final cov blnProvider;
  private final cov timerProvider;
  private final cov loggerProvider;
  private final cov defaultProvider;
  private final cov settingsProvider;
  private final cov executorProvider;
  private final cov blockingProvider;
  private final cov boundProvider;
  private final cov scopedProvider;
  private final cov hostProvider;
  private final cov contextProvider;
  private final cov scopedProvider2;
  private final cov lazyProvider;
  private final cov stateProvider;
  private final cov cacheProvider;
  private final cov configSource;
  private final cov configProvider;
  private cov ringtoneQueryProvider;
  private cov collectionParserProvider;
  private cov deviceContextProvider;
  private cov downloadManagerProvider;
  private cov downloadTrackerProvider;
  public cov pickerSource;
  private cov networkCheckerProvider;
  public cov playlistSource;
  private cov soundPlayerProvider;
  public cov mainProvider;
  private final cov delegateHolder;

  static {
    defaultModule = cka.a(bxx.a);
  }


  public AppComponent(cjs module) {
    cov config;
    cjt context = new cjt(module);
    audioSource = context;

    // Created empty so that moduleProvider can refer to it before the blp provider exists; it is
    // filled exactly once further down.
    this.delegateHolder = new cjx();

    moduleProvider = new SetEntryFactory(context, delegateHolder);

    ckd setBuilder = cke.a(0);
    setBuilder.b(moduleProvider);
    this.builtProvider = setBuilder.a();
    this.blnProvider = new bln(builtProvider);
    this.timerProvider = SingleCheckProvider.of(TimerFactory.INSTANCE);
    this.loggerProvider = SingleCheckProvider.of(LoggerFactory.INSTANCE);

    // The field initializer has already run, so fallback holds the default module here; the
    // providers below all alias this same provider.
    cov strategy = fallback;
    this.defaultProvider = strategy;
    this.settingsProvider = SingleCheckProvider.of(SettingsFactory.INSTANCE);
    this.executorProvider = SingleCheckProvider.of(ExecutorFactory.INSTANCE);

    this.configSource = strategy;
    this.cacheProvider = configSource;
    this.stateProvider = cacheProvider;

    config = SingleCheckProvider.of(ConfigFactory.INSTANCE);
    this.configProvider = config;
    this.lazyProvider = stateProvider;
    this.contextProvider = lazyProvider;
    this.blockingProvider = cjy.a(new blo(blnProvider,
        timerProvider,
        loggerProvider,
        contextProvider,
        settingsProvider,
        executorProvider,
        contextProvider,
        contextProvider,
        contextProvider,
        configProvider,
        contextProvider,
        contextProvider));
    this.hostProvider = contextProvider;
    this.boundProvider = hostProvider;
    this.scopedProvider = boundProvider;
    this.scopedProvider2 = scopedProvider;

    config = cjy.a(new blp(scopedProvider2,
        context,
        blockingProvider,
        contextProvider,
        scopedProvider2,
        scopedProvider2,
        contextProvider));

    cqn.a(config);
    cjx delegate = (cjx) delegateHolder;

    // Filling happens only once; a second assignment throws instead of replacing the delegate.
    if (delegate.a != null) {
      throw new IllegalStateException();
    }
    delegate.a = config;
    // Remaining providers are built in dependency order: the download tracker after the device
    // context and download manager, the network checker after connectivity, and the sound player
    // after audio.
    this.ringtoneQueryProvider = new RingtoneQueryProvider(context);
    this.collectionParserProvider = new CollectionParserProvider(context);
    this.deviceContextProvider = new DeviceProtectedContextProvider(context);
    this.downloadManagerProvider = new DownloadManagerProvider(context);
    this.downloadTrackerProvider = new DownloadTrackerProvider(deviceContextProvider,
        downloadManagerProvider);
    this.pickerSource = new ConnectivityManagerProvider(context);
    this.networkCheckerProvider =
        new NetworkCheckerProvider((ConnectivityManagerProvider) pickerSource);
    this.playlistSource = new AudioManagerProvider(context);
    this.soundPlayerProvider = new SoundPlayerProvider((AudioManagerProvider) playlistSource);
    // mainProvider is read by InjectedFragment to set the ringtone manager.
    this.mainProvider = cjy.a(
        new RingtoneManagerFactory(ringtoneQueryProvider,
            collectionParserProvider,
            downloadTrackerProvider,
            networkCheckerProvider,
            soundPlayerProvider));
  }


  @Override
  public void inject(ProductionApplication application) {
    // Reads the delegate filled in the constructor and stores it, wrapped as an optional, on the
    // application.
    bcz delegate = (bcz) this.delegateHolder.a();
    application.optionalService = bya.b(delegate);
  }


  @Override
  public ComponentHolder2 builder2() {
    return new ComponentHolder2(this);
  }

  /**
   * Returns an empty holder whose module starts null.
   */
  public static ModuleHolder builder() {
    return new ModuleHolder();
  }
}
