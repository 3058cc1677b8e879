package unnamed;

final public class SettingsInfoMessage {
    final public static SettingsInfoMessage DEFAULT = new SettingsInfoMessage(0);
    private int bits;
    public int level;

    private SettingsInfoMessage() {
    }

    public SettingsInfoMessage(int ignored) {
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    protected Object dispatch(int method, Object arg) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ProtoRawInfo(SettingsInfoMessage.DEFAULT, "", new Object[]{"", ""});
            }
            case 3: {
                return new SettingsInfoMessage(0);
            }
            case 4: {
                return new ProtoBuilder(SettingsInfoMessage.DEFAULT);
            }
            case 5: {
                return SettingsInfoMessage.DEFAULT;
            }
            case 6: {
                return ProtoLiteMessage.getParser(SettingsInfoMessage.class);
            }
        }
        throw null;
    }

    */
}
