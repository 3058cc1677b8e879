package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Factory chosen by index over one source. Indexes 0 to 14 build ThumbnailItems, and 15 and up
 * build other objects. A negative index falls to the default branch.
 */
public final class ServiceProvider implements ValueFactory {
    private final int index;
    private final ProviderReference source;

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                ProviderReference provider0 = this.source;
                // For cases 0 to 14 the source must be a LongValueProvider, and its getLong value
                // becomes the last argument.
                String notificationsDirectory = DirectoryProvider.getNotificationsDirectory();
                long longValue = ((LongValueProvider) provider0).getLong();
                // Cases 0 to 14 come in five groups of three that share resource ids. Each group
                // uses a base B as the ninth argument. The first argument is B for ringtones, B+1
                // for notifications and B+2 for alarms. For example, B=7 gives 7, 8 and 9.
                return new ThumbnailItem(2, 2131951772, 2131951773, 2131231136,
                 2131231136, true != PickerUtils.useUpdatedSounds() ? 2132148252 : 2132148251,
                  0, notificationsDirectory, 1, longValue);
            case 1:
                ProviderReference provider1 = this.source;
                String alarmsDirectory = DirectoryProvider.getAlarmsDirectory();
                long longValue2 = ((LongValueProvider) provider1).getLong();
                return new ThumbnailItem(3, 2131951772, 2131951773, 2131231136,
                 2131231136, true != PickerUtils.useUpdatedSounds() ? 2132148231 : 2132148230,
                  0, alarmsDirectory, 1, longValue2);
            case 2:
                ProviderReference provider2 = this.source;
                String ringtonesDirectory = DirectoryProvider.getRingtonesDirectory();
                long longValue3 = ((LongValueProvider) provider2).getLong();
                return new ThumbnailItem(1, 2131951772, 2131951773, 2131231136,
                 2131231136, true != PickerUtils.useUpdatedSounds() ? 2132148266 : 2132148265,
                  0, ringtonesDirectory, 1, longValue3);
            case 3:
                ProviderReference provider3 = this.source;
                String alarmsDirectory3 = DirectoryProvider.getAlarmsDirectory();
                long value3 = ((LongValueProvider) provider3).getLong();
                // From this case on, each group runs alarms, notifications, ringtones. The first
                // group runs notifications, alarms, ringtones.
                return new ThumbnailItem(9, 2131951768, 2131951769, 2131231150, 2131231150, 2132148232, 2,
                 alarmsDirectory3, 7, value3);
            case 4:
                ProviderReference provider4 = this.source;
                String notificationsDirectory4 = DirectoryProvider.getNotificationsDirectory();
                long value4 = ((LongValueProvider) provider4).getLong();
                return new ThumbnailItem(8, 2131951768, 2131951769, 2131231150, 2131231150, 2132148255, 2,
                 notificationsDirectory4, 7, value4);
            case 5:
                ProviderReference provider5 = this.source;
                String ringtonesDirectory5 = DirectoryProvider.getRingtonesDirectory();
                long value5 = ((LongValueProvider) provider5).getLong();
                return new ThumbnailItem(7, 2131951768, 2131951769, 2131231150, 2131231150, 2132148269, 2, ringtonesDirectory5, 7, value5);
            case 6:
                ProviderReference provider6 = this.source;
                String alarmsDirectory6 = DirectoryProvider.getAlarmsDirectory();
                long value6 = ((LongValueProvider) provider6).getLong();
                return new ThumbnailItem(15, 2131951776, 2131951777, 2131231151, 2131231151, 2132148233, 2,
                  alarmsDirectory6, 13, value6);
            case 7:
                ProviderReference provider7 = this.source;
                String notificationsDirectory7 = DirectoryProvider.getNotificationsDirectory();
                long value7 = ((LongValueProvider) provider7).getLong();
                return new ThumbnailItem(14, 2131951776, 2131951777, 2131231151, 2131231151, 2132148256, 2, 
                notificationsDirectory7, 13, value7);
            case 8:
                ProviderReference provider8 = this.source;
                String ringtonesDirectory8 = 
                DirectoryProvider.getRingtonesDirectory();
                long value8 = ((LongValueProvider) provider8).getLong();
                return new ThumbnailItem(13, 2131951776, 2131951777, 2131231151, 2131231151, 2132148270, 2,
                 ringtonesDirectory8, 13, value8);
            case 9:
                ProviderReference provider9 = this.source;
                String alarmsDirectory9 = DirectoryProvider.getAlarmsDirectory();
                long value9 = ((LongValueProvider) provider9).getLong();
                return new ThumbnailItem(21, 2131951778, 2131951779, 2131231156, 2131231156, 2132148234, 2,
                 alarmsDirectory9, 19, value9);
            case 10:
                ProviderReference provider10 = this.source;
                String notificationsDirectory10 = DirectoryProvider.getNotificationsDirectory();
                long value10 = ((LongValueProvider) provider10).getLong();
                return new ThumbnailItem(20, 2131951778, 2131951779, 2131231156,
                 2131231156, 2132148257, 2, notificationsDirectory10, 19, value10);
            case 11:
                ProviderReference provider11 = this.source;
                String ringtonesDirectory11 = DirectoryProvider.getRingtonesDirectory();
                long value11 = ((LongValueProvider) provider11).getLong();
                return new ThumbnailItem(19, 2131951778, 2131951779, 2131231156, 2131231156, 2132148271, 2,
                 ringtonesDirectory11, 19, value11);
            case 12:
                ProviderReference provider12 = this.source;
                String alarmsDirectory12 = DirectoryProvider.getAlarmsDirectory();
                long value12 = ((LongValueProvider) provider12).getLong();
                return new ThumbnailItem(37, 2131951780, 2131951781, 2131231204, 2131231204, 2132148235, 2, 
                alarmsDirectory12, 35, value12);
            case 13:
                ProviderReference provider13 = this.source;
                String notificationsDirectory13 = DirectoryProvider.getNotificationsDirectory();
                long value13 = ((LongValueProvider) provider13).getLong();
                return new ThumbnailItem(36, 2131951780, 
                2131951781, 2131231204, 2131231204, 2132148258,
                 2, notificationsDirectory13, 35, value13);
            case 14:
                ProviderReference provider14 = this.source;
                String filename = DirectoryProvider.getRingtonesDirectory();
                long timestamp = ((LongValueProvider) provider14).getLong();
                return new ThumbnailItem(35, 2131951780, 2131951781, 2131231204,
                 2131231204, 2132148272, 2, filename, 35, timestamp);
            case 15:
                // The source is handed to agx as a LazyValue and is not resolved here.
                LazyValue dependency = DependencyFactory.lazy(this.source);
                return new agx(dependency);
            case 16:
                ProviderReference settingsBuilder = this.source;
                // For this index the source must be a DataSeedChannelProvider.
                ViewModelFactorySet prefs = ((DataSeedChannelProvider) settingsBuilder).get();
                return new Delegate(prefs);
            case 17:
                Context context = ((ContextSource) this.source).get().
                createDeviceProtectedStorageContext();
                // A null storage context fails here with NullPointerException.
                context.getClass();
                return context;
            case 18:
                ConnectivityManager connectivityManager = ((ContextSource) this.source).get().getSystemService(ConnectivityManager.class);
                // A missing system service fails here with NullPointerException.
                connectivityManager.getClass();
                return connectivityManager;
            case 19:
                // The source must be a ConstantProvider that holds an Optional2. DefaultOptions(2)
                // is the fallback passed to resolve.
                LoggingOptions loggingOptions = (LoggingOptions) OptionResolver.resolve((Optional2) ((ConstantProvider) this.source).instance, new DefaultOptions(2));
                loggingOptions.getClass();
                return loggingOptions;
            default:
                // Every index above 19 or below 0 ends here, with DefaultOptions(1) as the
                // fallback.
                TracingOptions tracingOptions = (TracingOptions) OptionResolver.resolve((Optional2) ((ConstantProvider) this.source).instance, new DefaultOptions(1));
                tracingOptions.getClass();
                return tracingOptions;
        }
    }

    public ServiceProvider(ProviderReference source, int i) {
        this.index = i;
        this.source = source;
    }
}
