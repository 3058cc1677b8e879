/*
 * Builds the application-wide object graph from the application context. The constructor chains
 * providers so that each one receives the providers it needs. The ringtone manager, monitoring
 * handle, catalogue and sound and vibration data source manager are wrapped in DoubleCheck, so
 * each is made once per component. Activity-level components reach these providers through the
 * retained-component builder. inject gives the monitoring handle to the application at startup.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.apps.soundpicker.app.ProductionApplication;
import com.google.common.base.Optional;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent extends AbstractComponent
    implements FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  public static final int version = 0;

  /**
   * The module's context factory; every provider below that needs a Context is built on it, so it
   * must be assigned before any of them.
   */
  public final Provider contextProvider;
  private Provider ringtoneQueryProvider;
  private Provider collectionParserProvider;
  private Provider deviceContextProvider;
  private Provider downloadManagerProvider;
  private Provider downloadTrackerProvider;
  public Provider connectivityManagerProvider;
  private Provider networkCheckerProvider;
  public Provider audioManagerProvider;
  private Provider soundPlayerProvider;
  public Provider ringtoneManagerProvider;
  private final Provider monitoringProvider;
  public Provider eventLoggerProvider;
  public Provider collectionRepositoryProvider;
  public Provider dataSourceManagerProvider;


  public AppComponent(ApplicationContextModule module) {
    ApplicationContextModule_ProvideContextFactory context = new ApplicationContextModule_ProvideContextFactory(module);
    contextProvider = context;

    // The performance monitor is the stand-in MonitoringHolder (stubs/), built once.
    this.monitoringProvider = DoubleCheck.provider(MonitoringHolder::new);
    // Each of these providers is built with plain new and not wrapped in DoubleCheck; they feed
    // the single ringtone manager built below.
    this.ringtoneQueryProvider = new RingtoneQueryProvider(context);
    this.collectionParserProvider = new CollectionParserProvider(context);
    this.deviceContextProvider = new DeviceProtectedContextProvider(context);
    this.downloadManagerProvider = new DownloadManagerProvider(context);
    // The download tracker takes the device-protected context and DownloadManager providers, so
    // both fields are assigned on the lines above; assigning them later would pass null here.
    this.downloadTrackerProvider = new DownloadTrackerProvider(deviceContextProvider,
        downloadManagerProvider);
    this.connectivityManagerProvider = new ConnectivityManagerProvider(context);
    // The cast depends on the field holding the ConnectivityManagerProvider assigned on the line
    // above.
    this.networkCheckerProvider =
        new NetworkCheckerProvider((ConnectivityManagerProvider) connectivityManagerProvider);
    this.audioManagerProvider = new AudioManagerProvider(context);
    this.soundPlayerProvider = new SoundPlayerProvider((AudioManagerProvider) audioManagerProvider);
    // ringtoneManagerProvider is read by PickerComponent to set the activities' ringtone manager.
    this.ringtoneManagerProvider = DoubleCheck.provider(
        new RingtoneManagerFactory(ringtoneQueryProvider,
            collectionParserProvider,
            downloadTrackerProvider,
            networkCheckerProvider,
            soundPlayerProvider));
    // The newer picker screen's app-wide objects: the analytics logger, the one catalogue and the
    // one sound and vibration data source.
    this.eventLoggerProvider = () -> Analytics.get(context.get());
    // Built once, so the data source manager and any other reader of this provider share one
    // CollectionRepository.
    this.collectionRepositoryProvider = DoubleCheck.provider(CollectionRepository::new);
    // The method reference delays building the manager until the first get, when
    // collectionRepositoryProvider is already set.
    this.dataSourceManagerProvider = DoubleCheck.provider(this::soundAndVibrationDataSourceManager);
  }

  /**
   * Assembles the data source manager: a DownloadManagerHelper that posts to a main-looper
   * Handler, plus objects from factories that are newly constructed for each argument. Repeated
   * arguments therefore come from separate factory instances.
   */
  private SoundAndVibrationDataSourceManager soundAndVibrationDataSourceManager() {
    Context context = (Context) contextProvider.get();
    CollectionRepository catalogue = (CollectionRepository) collectionRepositoryProvider.get();
    // Analytics.get returns the process-wide instance, so this helper logs through the same object
    // that eventLoggerProvider returns.
    DownloadManagerHelper downloadManagerHelper = new DownloadManagerHelper(context,
        new Handler(Looper.getMainLooper()), new DownloadDatabaseProvider(contextProvider).get(),
        (DownloadManager) downloadManagerProvider.get(), Analytics.get(context),
        new PickerDataSourceFactory(contextProvider).get(), new PickerDataSourceFactory(contextProvider).get(),
        catalogue);
    // The audio file store is passed as a present java.util.Optional, made by a fresh
    // audioFileStore call.
    return new SoundAndVibrationDataSourceManager(context,
        new MediaStoreHelperFactory(contextProvider).get(), new SoundDataSourceFactory(contextProvider).get(),
        downloadManagerHelper, new PickerDataSourceFactory(connectivityManagerProvider).get(),
        new RingtonePlayerFactory(contextProvider, audioManagerProvider).get(), catalogue,
        new SoundDataSourceFactory(contextProvider).get(), java.util.Optional.of(audioFileStore()), true);
  }

  /** No module binds @DisableFragmentGetContextFix, so the set is empty. */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  /** A new AudioFileStore on each call. */
  public AudioFileStore audioFileStore() {
    return new ContextPlayerProvider(contextProvider).get();
  }


  /**
   * BaseApplication.onCreate calls this before the superclass onCreate, so the monitoring field is
   * set before startup continues; the cast requires the application to be a StartupApplication.
   */
  @Override
  public void inject(ProductionApplication application) {
    // Reads the monitoring handle built in the constructor and stores it, wrapped as an optional, on
    // the application.
    MonitoringHolder monitoring = (MonitoringHolder) this.monitoringProvider.get();
    ((StartupApplication) application).monitoring = Optional.of(monitoring);
  }


  /**
   * Each call returns a new builder bound to this component, and its build makes the retained
   * component.
   */
  @Override
  public ComponentHolder2 retainedComponentBuilder() {
    return new ComponentHolder2(this);
  }

  /**
   * The returned holder's module field starts null.
   */
  public static ModuleHolder builder() {
    return new ModuleHolder();
  }
}
