package unnamed;

import com.google.android.apps.soundpicker.app.ProductionApplication;
import com.google.common.base.Optional;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent extends AbstractComponent {
  public static final int version = 0;

  public final Provider audioSource;
  private Provider ringtoneQueryProvider;
  private Provider collectionParserProvider;
  private Provider deviceContextProvider;
  private Provider downloadManagerProvider;
  private Provider downloadTrackerProvider;
  public Provider pickerSource;
  private Provider networkCheckerProvider;
  public Provider playlistSource;
  private Provider soundPlayerProvider;
  public Provider mainProvider;
  private final Provider delegateHolder;


  public AppComponent(ApplicationContextModule module) {
    ApplicationContextModule_ProvideContextFactory context = new ApplicationContextModule_ProvideContextFactory(module);
    audioSource = context;

    // The performance monitor is the stand-in MonitoringHolder (stubs/), built once.
    this.delegateHolder = DoubleCheck.provider(MonitoringHolder::new);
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
    this.mainProvider = DoubleCheck.provider(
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
    MonitoringHolder delegate = (MonitoringHolder) this.delegateHolder.get();
    application.monitoring = Optional.of(delegate);
  }


  @Override
  public ComponentHolder2 retainedComponentBuilder() {
    return new ComponentHolder2(this);
  }

  /**
   * Returns an empty holder whose module starts null.
   */
  public static ModuleHolder builder() {
    return new ModuleHolder();
  }
}
