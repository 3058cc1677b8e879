package unnamed;

/**
 * Immutable holder pairing a media track with its kind and label.
 */
public final class TrackRecord {

    public final MediaTrack track;
    public final int kind;
    public final String label;

    public TrackRecord(MediaTrack track, int kind, String label) {
        this.track = track;
        this.kind = kind;
        this.label = label;
    }
}
