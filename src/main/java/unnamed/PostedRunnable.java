/*
 * One Runnable class serves several posted actions, chosen by an int kind; target is cast to the
 * class that kind needs, so a mismatched pair throws ClassCastException when run.
 */
package unnamed;

/**
 * One step posted to the preview player's thread, chosen by kind: 12 releases the data source's
 * preview, 13 stops the MediaPlayer, 14 abandons audio focus, and 15 abandons it after a preview
 * played to its end.
 */
public final class PostedRunnable implements Runnable {
    private final int kind;
    public final Object target;

    public PostedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 12, 13 or 14 reaches the default, which expects a UriPlaybackTask
        // and abandons focus through its player.
        switch (kind) {
            case 12:
                ((RingtoneRepository) target).release();
                return;
            case 13:
                ((RingtonePlayer) target).stopMediaPlayer();
                return;
            case 14:
                ((RingtonePlayer) target).abandonFocus();
                return;
            default:
                ((UriPlaybackTask) target).player.abandonFocus();
        }
    }
}
