/*
 * Builds a new object on each get() call, choosing what to build from the index fixed at
 * construction. Index 0 gives a TrackLoaderViewModel, index 1 a SoundPickerViewModel, and every
 * other index a ThumbnailItem. The one container plays a different role in each case: it is
 * wrapped as a memoizing provider, asked for its value as a Delegate, or cast to ClockSource for
 * the current time. Nothing is cached here, so repeated calls never share an instance.
 */
package unnamed;

import android.os.Environment;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SoundPickerFactory implements Provider {
    /**
     * Selects the branch in get(). Any value above 19, and any negative value, falls to the
     * default branch.
     */
    private final int index;
    private final Provider container;

    public SoundPickerFactory(Provider container, int index) {
        this.index = index;
        this.container = container;
    }

    @Override
    public final Object get() {
        Object instance;
        switch (index) {
            case 0:
                // DoubleCheck.provider wraps container so that the view model's repeated
                // provider.get() calls create the object once, on first use, and reuse it
                // afterwards.
                instance = new TrackLoaderViewModel(DoubleCheck.provider(container));
                break;
            case 1:
                // container.get() runs on every build here. Its result must be a Delegate, or the
                // cast throws ClassCastException.
                instance = new SoundPickerViewModel(new CollectionRepository(), (Delegate) container.get());
                break;
            case 2:
                // From this case through the default, the items come in runs of three. Within a
                // run, the second through fifth and the ninth arguments match. The first value
                // counts down by one (6, 5, 4). The sixth value differs, and the directory goes
                // alarms, notifications, ringtones in that order. container must be a ClockSource
                // for every case from here on, and now() is read at each call.
                instance = new ThumbnailItem(6, 2131951759, 2131951760, 2131230957, 2131230957, 2132148224, 2,
                        Environment.DIRECTORY_ALARMS, 4, ((ClockSource) container).now());
                break;
            case 3:
                instance = new ThumbnailItem(5, 2131951759, 2131951760, 2131230957, 2131230957, 2132148245, 2,
                        Environment.DIRECTORY_NOTIFICATIONS, 4, ((ClockSource) container).now());
                break;
            case 4:
                instance = new ThumbnailItem(4, 2131951759, 2131951760, 2131230957, 2131230957, 2132148259, 2,
                        Environment.DIRECTORY_RINGTONES, 4, ((ClockSource) container).now());
                break;
            case 5:
                instance = new ThumbnailItem(34, 2131951761, 2131951762, 2131230993, 2131230993, 2132148225, 2,
                        Environment.DIRECTORY_ALARMS, 32, ((ClockSource) container).now());
                break;
            case 6:
                instance = new ThumbnailItem(33, 2131951761, 2131951762, 2131230993, 2131230993, 2132148246, 2,
                        Environment.DIRECTORY_NOTIFICATIONS, 32, ((ClockSource) container).now());
                break;
            case 7:
                instance = new ThumbnailItem(32, 2131951761, 2131951762, 2131230993, 2131230993, 2132148260, 2,
                        Environment.DIRECTORY_RINGTONES, 32, ((ClockSource) container).now());
                break;
            case 8:
                instance = new ThumbnailItem(18, 2131951763, 2131951764, 2131231052, 2131231052, 2132148226, 2,
                        Environment.DIRECTORY_ALARMS, 16, ((ClockSource) container).now());
                break;
            case 9:
                instance = new ThumbnailItem(17, 2131951763, 2131951764, 2131231052, 2131231052, 2132148247, 2,
                        Environment.DIRECTORY_NOTIFICATIONS, 16, ((ClockSource) container).now());
                break;
            case 10:
                instance = new ThumbnailItem(16, 2131951763, 2131951764, 2131231052, 2131231052, 2132148261, 2,
                        Environment.DIRECTORY_RINGTONES, 16, ((ClockSource) container).now());
                break;
            case 11:
                instance = new ThumbnailItem(28, 2131951765, 2131951766, 2131231068, 2131231068, 2132148227, 2,
                        Environment.DIRECTORY_ALARMS, 26, ((ClockSource) container).now());
                break;
            case 12:
                instance = new ThumbnailItem(27, 2131951765, 2131951766, 2131231068, 2131231068, 2132148248, 2,
                        Environment.DIRECTORY_NOTIFICATIONS, 26, ((ClockSource) container).now());
                break;
            case 13:
                instance = new ThumbnailItem(26, 2131951765, 2131951766, 2131231068, 2131231068, 2132148262, 2,
                        Environment.DIRECTORY_RINGTONES, 26, ((ClockSource) container).now());
                break;
            case 14:
                instance = new ThumbnailItem(12, 2131951782, 2131951783, 2131231079, 2131231079, 2132148228, 2,
                        Environment.DIRECTORY_ALARMS, 10, ((ClockSource) container).now());
                break;
            case 15:
                instance = new ThumbnailItem(11, 2131951782, 2131951783, 2131231079, 2131231079, 2132148249, 2,
                        Environment.DIRECTORY_NOTIFICATIONS, 10, ((ClockSource) container).now());
                break;
            case 16:
                instance = new ThumbnailItem(10, 2131951782, 2131951783, 2131231079, 2131231079, 2132148263, 2,
                        Environment.DIRECTORY_RINGTONES, 10, ((ClockSource) container).now());
                break;
            case 17:
                // Case 17 belongs to no run. It passes 0 as the first and third values, -1 as the
                // sixth and ninth, and 1 instead of 2 as the seventh.
                instance = new ThumbnailItem(0, 2131951767, 0, 2131231120, 2131231120, -1, 1,
                        Environment.DIRECTORY_RINGTONES, -1, ((ClockSource) container).now());
                break;
            case 18:
                instance = new ThumbnailItem(31, 2131951770, 2131951771, 2131231121, 2131231121, 2132148229, 2,
                        Environment.DIRECTORY_ALARMS, 29, ((ClockSource) container).now());
                break;
            case 19:
                instance = new ThumbnailItem(30, 2131951770, 2131951771, 2131231121, 2131231121, 2132148250, 2,
                        Environment.DIRECTORY_NOTIFICATIONS, 29, ((ClockSource) container).now());
                break;
            default:
                // The default branch serves index 20, the ringtones entry of the last run. It also
                // catches any index no case names, so such an index still yields an item instead
                // of failing.
                instance = new ThumbnailItem(29, 2131951770, 2131951771, 2131231121, 2131231121, 2132148264, 2,
                        Environment.DIRECTORY_RINGTONES, 29, ((ClockSource) container).now());
                break;
        }
        return instance;
    }
}
