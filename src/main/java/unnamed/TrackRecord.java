package unnamed;

/**
 * Immutable holder pairing the Analytics instance with an event's value (kind) and name (label).
 */
public final class TrackRecord {

    public final Analytics track;
    public final int kind;
    public final String label;

    public TrackRecord(Analytics track, int kind, String label) {
        this.track = track;
        this.kind = kind;
        this.label = label;
    }
}
