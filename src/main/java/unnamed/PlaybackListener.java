/*
 * Receives the preview player's new state: true while playing, false after.
 */
package unnamed;

/** Told whether the preview player is playing, each time that changes. */
public interface PlaybackListener {
    void onChanged(boolean playing);
}
