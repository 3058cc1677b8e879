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
                // For cases 0 to 14 the source must be a ClockSource, and its now value
                // becomes the last argument.
                // Cases 0 to 14 come in five groups of three that share resource ids. Each group
                // uses a base B as the ninth argument. The first argument is B for ringtones, B+1
                // for notifications and B+2 for alarms. For example, B=7 gives 7, 8 and 9.
                return new ThumbnailItem(2, 2131951772, 2131951773, 2131231136,
                 2131231136, !PickerUtils.useUpdatedSounds() ? 2132148252 : 2132148251,
                  0, Environment.DIRECTORY_NOTIFICATIONS, 1, ((ClockSource) source).now());
            case 1:
                return new ThumbnailItem(3, 2131951772, 2131951773, 2131231136,
                 2131231136, !PickerUtils.useUpdatedSounds() ? 2132148231 : 2132148230,
                  0, Environment.DIRECTORY_ALARMS, 1, ((ClockSource) source).now());
            case 2:
                return new ThumbnailItem(1, 2131951772, 2131951773, 2131231136,
                 2131231136, !PickerUtils.useUpdatedSounds() ? 2132148266 : 2132148265,
                  0, Environment.DIRECTORY_RINGTONES, 1, ((ClockSource) source).now());
            case 3:
                // From this case on, each group runs alarms, notifications, ringtones. The first
                // group runs notifications, alarms, ringtones.
                return new ThumbnailItem(9, 2131951768, 2131951769, 2131231150, 2131231150, 2132148232, 2,
                 Environment.DIRECTORY_ALARMS, 7, ((ClockSource) source).now());
            case 4:
                return new ThumbnailItem(8, 2131951768, 2131951769, 2131231150, 2131231150, 2132148255, 2,
                 Environment.DIRECTORY_NOTIFICATIONS, 7, ((ClockSource) source).now());
            case 5:
                return new ThumbnailItem(7, 2131951768, 2131951769, 2131231150, 2131231150, 2132148269, 2, Environment.DIRECTORY_RINGTONES, 7, ((ClockSource) source).now());
            case 6:
                return new ThumbnailItem(15, 2131951776, 2131951777, 2131231151, 2131231151, 2132148233, 2,
                  Environment.DIRECTORY_ALARMS, 13, ((ClockSource) source).now());
            case 7:
                return new ThumbnailItem(14, 2131951776, 2131951777, 2131231151, 2131231151, 2132148256, 2, 
                Environment.DIRECTORY_NOTIFICATIONS, 13, ((ClockSource) source).now());
            case 8:
                return new ThumbnailItem(13, 2131951776, 2131951777, 2131231151, 2131231151, 2132148270, 2,
                 Environment.DIRECTORY_RINGTONES, 13, ((ClockSource) source).now());
            case 9:
                return new ThumbnailItem(21, 2131951778, 2131951779, 2131231156, 2131231156, 2132148234, 2,
                 Environment.DIRECTORY_ALARMS, 19, ((ClockSource) source).now());
            case 10:
                return new ThumbnailItem(20, 2131951778, 2131951779, 2131231156,
                 2131231156, 2132148257, 2, Environment.DIRECTORY_NOTIFICATIONS, 19, ((ClockSource) source).now());
            case 11:
                return new ThumbnailItem(19, 2131951778, 2131951779, 2131231156, 2131231156, 2132148271, 2,
                 Environment.DIRECTORY_RINGTONES, 19, ((ClockSource) source).now());
            case 12:
                return new ThumbnailItem(37, 2131951780, 2131951781, 2131231204, 2131231204, 2132148235, 2, 
                Environment.DIRECTORY_ALARMS, 35, ((ClockSource) source).now());
            case 13:
                return new ThumbnailItem(36, 2131951780, 
                2131951781, 2131231204, 2131231204, 2132148258,
                 2, Environment.DIRECTORY_NOTIFICATIONS, 35, ((ClockSource) source).now());
            case 14:
                return new ThumbnailItem(35, 2131951780, 2131951781, 2131231204,
                 2131231204, 2132148272, 2, Environment.DIRECTORY_RINGTONES, 35, ((ClockSource) source).now());
            case 15:
                // The source is handed to PickerStateManager as a Lazy and is not resolved here.
                Lazy dependency = DoubleCheck.lazy(this.source);
                return new PickerStateManager(dependency);
            case 16:
                return new Delegate(source.get());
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
