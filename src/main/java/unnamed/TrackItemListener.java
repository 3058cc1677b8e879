/*
 * Each call passes the holder that was tapped, not the item.
 */
package unnamed;

/**
 * Taps on a track row: the row itself, or its status button.
 */
public interface TrackItemListener {

    void onTrackClick(TrackItemHolder holder);

    void onTrackStatusAction(TrackItemHolder holder);
}
