package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Factory chosen by index over one source. Indexes 0 to 14 build ThumbnailItems, and 15 and up
 * build other objects. A negative index falls to the default branch.
 */
public final class ServiceProvider implements Provider {
    private final int index;
    private final Provider source;

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                Provider provider0 = this.source;
                // For cases 0 to 14 the source must be a ClockSource, and its now value
                // becomes the last argument.
                String notificationsDirectory = Environment.DIRECTORY_NOTIFICATIONS;
                long longValue = ((ClockSource) provider0).now();
                // Cases 0 to 14 come in five groups of three that share resource ids. Each group
                // uses a base B as the ninth argument. The first argument is B for ringtones, B+1
                // for notifications and B+2 for alarms. For example, B=7 gives 7, 8 and 9.
                return new ThumbnailItem(2, 2131951772, 2131951773, 2131231136,
                 2131231136, true != PickerUtils.useUpdatedSounds() ? 2132148252 : 2132148251,
                  0, notificationsDirectory, 1, longValue);
            case 1:
                Provider provider1 = this.source;
                String alarmsDirectory = Environment.DIRECTORY_ALARMS;
                long longValue2 = ((ClockSource) provider1).now();
                return new ThumbnailItem(3, 2131951772, 2131951773, 2131231136,
                 2131231136, true != PickerUtils.useUpdatedSounds() ? 2132148231 : 2132148230,
                  0, alarmsDirectory, 1, longValue2);
            case 2:
                Provider provider2 = this.source;
                String ringtonesDirectory = Environment.DIRECTORY_RINGTONES;
                long longValue3 = ((ClockSource) provider2).now();
                return new ThumbnailItem(1, 2131951772, 2131951773, 2131231136,
                 2131231136, true != PickerUtils.useUpdatedSounds() ? 2132148266 : 2132148265,
                  0, ringtonesDirectory, 1, longValue3);
            case 3:
                Provider provider3 = this.source;
                String alarmsDirectory3 = Environment.DIRECTORY_ALARMS;
                long value3 = ((ClockSource) provider3).now();
                // From this case on, each group runs alarms, notifications, ringtones. The first
                // group runs notifications, alarms, ringtones.
                return new ThumbnailItem(9, 2131951768, 2131951769, 2131231150, 2131231150, 2132148232, 2,
                 alarmsDirectory3, 7, value3);
            case 4:
                Provider provider4 = this.source;
                String notificationsDirectory4 = Environment.DIRECTORY_NOTIFICATIONS;
                long value4 = ((ClockSource) provider4).now();
                return new ThumbnailItem(8, 2131951768, 2131951769, 2131231150, 2131231150, 2132148255, 2,
                 notificationsDirectory4, 7, value4);
            case 5:
                Provider provider5 = this.source;
                String ringtonesDirectory5 = Environment.DIRECTORY_RINGTONES;
                long value5 = ((ClockSource) provider5).now();
                return new ThumbnailItem(7, 2131951768, 2131951769, 2131231150, 2131231150, 2132148269, 2, ringtonesDirectory5, 7, value5);
            case 6:
                Provider provider6 = this.source;
                String alarmsDirectory6 = Environment.DIRECTORY_ALARMS;
                long value6 = ((ClockSource) provider6).now();
                return new ThumbnailItem(15, 2131951776, 2131951777, 2131231151, 2131231151, 2132148233, 2,
                  alarmsDirectory6, 13, value6);
            case 7:
                Provider provider7 = this.source;
                String notificationsDirectory7 = Environment.DIRECTORY_NOTIFICATIONS;
                long value7 = ((ClockSource) provider7).now();
                return new ThumbnailItem(14, 2131951776, 2131951777, 2131231151, 2131231151, 2132148256, 2, 
                notificationsDirectory7, 13, value7);
            case 8:
                Provider provider8 = this.source;
                String ringtonesDirectory8 = 
                Environment.DIRECTORY_RINGTONES;
                long value8 = ((ClockSource) provider8).now();
                return new ThumbnailItem(13, 2131951776, 2131951777, 2131231151, 2131231151, 2132148270, 2,
                 ringtonesDirectory8, 13, value8);
            case 9:
                Provider provider9 = this.source;
                String alarmsDirectory9 = Environment.DIRECTORY_ALARMS;
                long value9 = ((ClockSource) provider9).now();
                return new ThumbnailItem(21, 2131951778, 2131951779, 2131231156, 2131231156, 2132148234, 2,
                 alarmsDirectory9, 19, value9);
            case 10:
                Provider provider10 = this.source;
                String notificationsDirectory10 = Environment.DIRECTORY_NOTIFICATIONS;
                long value10 = ((ClockSource) provider10).now();
                return new ThumbnailItem(20, 2131951778, 2131951779, 2131231156,
                 2131231156, 2132148257, 2, notificationsDirectory10, 19, value10);
            case 11:
                Provider provider11 = this.source;
                String ringtonesDirectory11 = Environment.DIRECTORY_RINGTONES;
                long value11 = ((ClockSource) provider11).now();
                return new ThumbnailItem(19, 2131951778, 2131951779, 2131231156, 2131231156, 2132148271, 2,
                 ringtonesDirectory11, 19, value11);
            case 12:
                Provider provider12 = this.source;
                String alarmsDirectory12 = Environment.DIRECTORY_ALARMS;
                long value12 = ((ClockSource) provider12).now();
                return new ThumbnailItem(37, 2131951780, 2131951781, 2131231204, 2131231204, 2132148235, 2, 
                alarmsDirectory12, 35, value12);
            case 13:
                Provider provider13 = this.source;
                String notificationsDirectory13 = Environment.DIRECTORY_NOTIFICATIONS;
                long value13 = ((ClockSource) provider13).now();
                return new ThumbnailItem(36, 2131951780, 
                2131951781, 2131231204, 2131231204, 2132148258,
                 2, notificationsDirectory13, 35, value13);
            case 14:
                Provider provider14 = this.source;
                String filename = Environment.DIRECTORY_RINGTONES;
                long timestamp = ((ClockSource) provider14).now();
                return new ThumbnailItem(35, 2131951780, 2131951781, 2131231204,
                 2131231204, 2132148272, 2, filename, 35, timestamp);
            case 15:
                // The source is handed to PickerStateManager as a Lazy and is not resolved here.
                Lazy dependency = DoubleCheck.lazy(this.source);
                return new PickerStateManager(dependency);
            case 16:
                Provider settingsBuilder = this.source;
                Object prefs = settingsBuilder.get();
                return new Delegate(prefs);
            case 17:
                Context context = ((Context) this.source.get()).
                createDeviceProtectedStorageContext();
                // A null storage context fails here with NullPointerException.
                context.getClass();
                return context;
            // Every index above 17 or below 0 ends here.
            default:
                ConnectivityManager connectivityManager = ((Context) this.source.get()).getSystemService(ConnectivityManager.class);
                // A missing system service fails here with NullPointerException.
                connectivityManager.getClass();
                return connectivityManager;
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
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
            */
        }
    }

    public ServiceProvider(Provider source, int i) {
        this.index = i;
        this.source = source;
    }
}
