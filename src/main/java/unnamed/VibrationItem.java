package unnamed;

import android.net.Uri;

/**
 * Immutable list row. Equality and hash cover all six fields.
 */
public final class VibrationItem extends ListItem {
    /**
     * Id -1, empty title, Uri.EMPTY, enabled.
     */
    public static final VibrationItem EMPTY =
        create(-1, "", Uri.EMPTY);

    public final int itemViewType;
    public final int itemId;
    public final String vibrationTitle;
    public final Uri vibrationUri;
    public final boolean playing;
    public final boolean enabled;

    // Not meant to be called; always fails.
    public VibrationItem() {
        throw null;
    }

    public VibrationItem(
        int itemViewType,
        int itemId,
        String vibrationTitle,
        Uri vibrationUri,
        boolean playing,
        boolean enabled
    ) {
        this.itemViewType = itemViewType;
        this.itemId = itemId;
        this.vibrationTitle = vibrationTitle;
        this.vibrationUri = vibrationUri;
        this.playing = playing;
        this.enabled = enabled;
    }

    /**
     * Throws NullPointerException for a null title or uri. Items made here are always enabled.
     */
    public static VibrationItem create(
        int itemId, String vibrationTitle, Uri vibrationUri
    ) {
        VibrationItemBuilder builder = new VibrationItemBuilder();
        builder.itemViewType = 2131558563;
        byte initFlags = builder.initFlags;
        builder.itemId = itemId;
        // Worked bits from a fresh builder: 0|3 gives 3 (view type, id).
        builder.initFlags = (byte) (initFlags | 3);
        if (vibrationTitle == null) {
            throw new NullPointerException("Null vibrationTitle");
        }
        builder.vibrationTitle = vibrationTitle;
        if (vibrationUri == null) {
            throw new NullPointerException("Null vibrationUri");
        }
        builder.vibrationUri = vibrationUri;
        // ORs the original flags, not the updated ones; since 7 covers 3 the result is 7.
        // setEnabled then makes it 15.
        builder.initFlags = (byte) (initFlags | 7);
        builder.setEnabled(true);
        return builder.build();
    }

    @Override
    public final int getId() {
        return itemId;
    }

    @Override
    public final int getViewType() {
        return this.itemViewType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VibrationItem) {
            VibrationItem other = (VibrationItem) o;
            // Title and uri are never null on built items, because build rejects null.
            if (this.itemViewType == other.itemViewType
                && itemId == other.itemId
                && vibrationTitle.equals(other.vibrationTitle)
                && vibrationUri.equals(other.vibrationUri)
                && playing == other.playing
                && enabled == other.enabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int itemViewType = this.itemViewType;
        String vibrationTitle = this.vibrationTitle;
        // Uses the same six fields as equals, so equal items always hash equal. Playing and
        // enabled contribute the Boolean.hashCode values 1231 and 1237.
        int h = (((itemViewType ^ 0xF4243) * 0xF4243 ^ itemId) * 0xF4243
            ^ vibrationTitle.hashCode()) * 0xF4243 ^ vibrationUri.hashCode();
        return (true != enabled ? 1237 : 1231)
            ^ (h * 0xF4243 ^ (true != playing ? 1237 : 1231)) * 0xF4243;
    }

    @Override
    public final String toString() {
        String s = String.valueOf(vibrationUri);
        return "VibrationItem{getItemViewType=" + this.itemViewType
            + ", getItemId=" + itemId
            + ", vibrationTitle=" + vibrationTitle
            + ", vibrationUri=" + s
            + ", isPlaying=" + playing
            + ", isEnabled=" + enabled
            + "}";
    }
}
