/*
 * Returns one fixed value or newly built object per call to get, chosen by a mode fixed at
 * construction. The AlarmsProvider classes hold shared instances for modes 0 to 7. Three static
 * helpers return Android's standard alarms, notifications and ringtones directory names, which
 * ThemeProvider reads on every CollectionInfo build.
 */
package unnamed;

import android.os.Environment;

public final class SwitchProvider implements DependencyProvider {

    private final int mode;

    public SwitchProvider(int switchValue) {
        mode = switchValue;
    }

    public static String getAlarmsDirectory() {
        String directory = Environment.DIRECTORY_ALARMS;
        // getClass acts as a null check on the platform constant before it is returned; the other
        // two helpers do the same.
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

    @Override
    public final Object get() {
        // Modes 1, 2, 3 and 7 set enabled true on their builders, while modes 4 and 6 set a field
        // to 3 instead.
        switch (mode) {
            case 0:
                return "SOUNDPICKER_ANDROID_PRIMES";
            case 1:
                ConfigBuilder configBuilder = ConfigFactory.builder();
                configBuilder.setEnabled(true);
                return configBuilder.build();
            case 2:
                ViewConfigBuilder viewConfigBuilder = ViewConfigFactory.builder();
                viewConfigBuilder.setEnabled(true);
                return viewConfigBuilder.build();
            case 3:
                SettingsBuilder settingsBuilder = SettingsFactory.builder();
                settingsBuilder.setEnabled(true);
                return settingsBuilder.build();
            case 4:
                ConfigBuilderFour configBuilderFour = ConfigFactoryFour.builder();
                configBuilderFour.ringerType = 3;
                return configBuilderFour.build();
            // Modes 5 and 16 both return Boolean true by autoboxing.
            case 5:
                return true;
            case 6:
                ConfigBuilder configBuilderSix = ConfigFactorySix.builder();
                configBuilderSix.type = 3;
                return configBuilderSix.create();
            case 7:
                ConfigBuilderSeven configBuilderSeven = ConfigFactorySeven.builder();
                configBuilderSeven.setEnabled(true);
                return configBuilderSeven.build();
            case 8:
                throw null;
            case 9:
                throw null;
            case 10:
                throw null;
            case 11:
                return new ait();
            case 12:
                return new aiv();
            case 13:
                return new PlayerWrapper(0);
            case 14:
                Integer.valueOf(0).getClass();
                return new SoundLoader();
            case 15:
                return new AppSettingsHolder(0);
            case 16:
                return true;
            case 17:
                return new ConfigWrapper(null, null);
            case 18:
                // Modes 18 and 19, and every mode outside 0 to 19, return a new Bindings on each
                // call.
                return new Bindings();
            case 19:
                return new Bindings();
            default:
                return new Bindings();
        }
    }
}
