package unnamed;

import android.net.Uri;

/**
 * Collects the fields of a VibrationItem and checks that all of them are set before building.
 */
public final class VibrationItemBuilder {
    public int itemViewType;
    public int itemId;
    public String vibrationTitle;
    public Uri vibrationUri;
    // Bits of the required properties that have been set.
    public byte initFlags;
    private boolean playing;
    private boolean enabled;

    public VibrationItemBuilder() {}

    public final VibrationItem build() {
        // Bits: 1 view type, 2 id, 4 isPlaying, 8 enabled; 15 means all four are set. Title and
        // uri are checked by null instead.
        if (this.initFlags == 15
            && vibrationTitle != null
            && vibrationUri != null) {
            return new VibrationItem(
                itemViewType, itemId, vibrationTitle, vibrationUri, playing, enabled
            );
        }
        // The message lists each missing property; for example, a missing title and enabled flag
        // give "Missing required properties: vibrationTitle isEnabled".
        StringBuilder builder = new StringBuilder();
        if ((this.initFlags & 1) == 0) {
            builder.append(" getItemViewType");
        }
        if ((this.initFlags & 2) == 0) {
            builder.append(" getItemId");
        }
        if (vibrationTitle == null) {
            builder.append(" vibrationTitle");
        }
        if (vibrationUri == null) {
            builder.append(" vibrationUri");
        }
        if ((this.initFlags & 4) == 0) {
            builder.append(" isPlaying");
        }
        if ((this.initFlags & 8) == 0) {
            builder.append(" isEnabled");
        }
        throw new IllegalStateException(
            "Missing required properties:".concat(builder.toString())
        );
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
        initFlags |= 4;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        initFlags |= 8;
    }

    /**
     * Copying marks every bit as set, so build succeeds whenever the item's title and uri are
     * non-null.
     */
    public VibrationItemBuilder(VibrationItem item) {
        itemViewType = item.itemViewType;
        itemId = item.itemId;
        vibrationTitle = item.vibrationTitle;
        vibrationUri = item.vibrationUri;
        playing = item.playing;
        enabled = item.enabled;
        this.initFlags = 15;
    }
}
