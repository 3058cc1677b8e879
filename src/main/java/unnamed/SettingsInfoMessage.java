package unnamed;

final public class SettingsInfoMessage {
    final public static SettingsInfoMessage DEFAULT = new SettingsInfoMessage(0);
    private int bits;
    public int level;

    private SettingsInfoMessage() {
    }

    public SettingsInfoMessage(int ignored) {
    }
}
