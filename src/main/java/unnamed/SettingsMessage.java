/*
 * A title, subtitle and item list held in the protobuf-lite style. Its DEFAULT instance is
 * registered once for the class, and dispatch answers the runtime's numbered requests.
 */
package unnamed;

public final class SettingsMessage extends ProtoLiteMessage implements ProtoMessageType {
    final public static SettingsMessage DEFAULT = new SettingsMessage();
    private int bits;
    public String title;
    public String subtitle;
    public ProtoList items;

    public int index;

    public int offset;

    static {
        SettingsMessage.registerDefaultInstance(SettingsMessage.class, SettingsMessage.DEFAULT);
    }

    /**
     * New instances start with empty strings and the shared empty list, so no field is null until
     * it is assigned.
     */
    private SettingsMessage() {
        this.title = "";
        this.subtitle = "";
        this.items = EmptyProtoList.DEFAULT;
    }

    protected Object dispatch(int method, Object arg) {
        // The case number is method minus 1. For example, method 4 gives case 3, a new empty
        // message. Method 2 (case 1) and unknown values reach throw null, which throws a
        // NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ProtoRawInfo(SettingsMessage.DEFAULT, "", new Object[] {"", "", "", "", "", "", SettingsInfoMessage.class});
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new ProtoBuilder(SettingsMessage.DEFAULT);
            }
            case 5: {
                return SettingsMessage.DEFAULT;
            }
            case 6: {
                return ProtoLiteMessage.getParser(SettingsMessage.class);
            }
        }
        throw null;
    }
}
