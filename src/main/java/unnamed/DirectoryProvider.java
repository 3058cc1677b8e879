/*
 * Index-selected value factory: get switches on the index fixed at construction and builds a fresh
 * object on each call. Three static helpers return the platform's standard directory names for
 * alarms, notifications and ringtones. ProviderHolderZero through ProviderHolderFive each keep one
 * shared instance, for indices 0 to 5.
 */
package unnamed;

import android.os.Environment;

public final class DirectoryProvider implements ValueFactory {
    private final int index;

    @Override
    public final Object get() {
        Boolean bool = true;
        // Indices 0, 1, 2, 4 and 5 each build a config with one setting; 3 and 11 return Boolean
        // true; 6 to 8 throw NullPointerException. Index 12 and any other value, including
        // negatives, return a new RetainedLifecycle.
        switch (index) {
            case 0:
                ConfigBuilder configBuilder = PrimaryConfig.newBuilder();
                configBuilder.setEnabled(true);
                return configBuilder.build();
            case 1:
                OptionsBuilder optionsBuilder = SecondaryConfig.newBuilder();
                optionsBuilder.setEnabled(true);
                return optionsBuilder.build();
            case 2:
                SamplingBuilder samplingBuilder = SamplingConfig.newBuilder();
                samplingBuilder.rate = 3;
                return samplingBuilder.build();
            case 3:
                return bool;
            case 4:
                OptionsBuilder extraBuilder = ExtraConfig.newBuilder();
                extraBuilder.level = 3;
                return extraBuilder.create();
            case 5:
                ConfigBuilder storageBuilder = StorageConfig.newBuilder();
                storageBuilder.setDeferred(true);
                return storageBuilder.create();
            case 6:
                throw null;
            case 7:
                throw null;
            case 8:
                throw null;
            case 9:
                return new ags();
            case 10:
                return new DefaultSettings();
            case 11:
                return bool;
            case 12:
                return new RetainedLifecycle();
            default:
                return new RetainedLifecycle();
        }
    }

    public DirectoryProvider(int index) {
        this.index = index;
    }

    public static String getAlarmsDirectory() {
        String directory = Environment.DIRECTORY_ALARMS;
        // getClass() throws NullPointerException if the platform constant is null, so these
        // helpers return a non-null name or throw.
        directory.getClass();
        return directory;
    }

    public static String getNotificationsDirectory() {
        String directory = Environment.DIRECTORY_NOTIFICATIONS;
        directory.getClass();
        return directory;
    }

    public static String getRingtonesDirectory() {
        String directory = Environment.DIRECTORY_RINGTONES;
        directory.getClass();
        return directory;
    }
}
