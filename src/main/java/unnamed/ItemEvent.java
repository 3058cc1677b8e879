/*
 * An immutable value carrying the adapter position read when the touch was handled.
 */
package unnamed;

/**
 * A tap on a row of a list, by the row's adapter position.
 */
public final class ItemEvent {
    private final int position;

    public ItemEvent(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
