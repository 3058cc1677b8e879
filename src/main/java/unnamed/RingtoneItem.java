/*
 * List item for one ringtone. It resolves its display title on demand and can be copied with
 * changes through RingtoneBuilder. Its view type is a fixed layout id, so every RingtoneItem
 * shares one factory and listener entry in ItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.google.android.apps.soundpicker.R;

import java.util.Objects;

/**
 * Row for one ringtone. status, enabled, permanent and ringtoneUri can be changed in place; other
 * fields need toBuilder.
 */
public final class RingtoneItem extends ListItem {

    private final int titleRes;

    public final String key;

    public final boolean playing;

    public final int id;
    private final String title;
    private final String summary;
    public Uri ringtoneUri;
    public int status;
    public boolean enabled;
    public boolean permanent;

    public RingtoneItem(int pos, String title, int titleRes, String summary, Uri ringtoneUri, String key, int status,
                        boolean enabled, boolean permanent, boolean playing) {
        // The first argument becomes id, the stable id the adapter uses.
        this.id = pos;
        this.titleRes = titleRes;
        this.title = title;
        this.summary = summary;
        this.ringtoneUri = ringtoneUri;
        this.key = key;
        this.status = status;
        this.enabled = enabled;
        this.permanent = permanent;
        this.playing = playing;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the key into ItemAdapter's factory and listener maps.
        return R.layout.view_radio_button;
    }

    /**
     * Copies all ten fields, the mutable ones at their current values, so build returns a separate
     * item with the same values.
     */
    public RingtoneBuilder toBuilder() {
        RingtoneBuilder builder = new RingtoneBuilder();
        builder.id = id;
        builder.summary = summary;
        builder.titleRes = titleRes;
        builder.title = title;
        builder.key = key;
        builder.ringtoneUri = ringtoneUri;
        builder.status = status;
        builder.enabled = enabled;
        builder.permanent = permanent;
        builder.playing = playing;
        return builder;
    }

    public String getTitle(Context context) {
        // A literal title wins over titleRes.
        if (title != null) {
            return title;
        }

        int resId = titleRes;
        // Only the system ringtone caption takes the ringtone's own title as a format argument.
        // Other resources are returned as plain strings.
        if (resId == R.string.system_ringtone_caption && ringtoneUri != null) {
            // A URI that no longer resolves, such as a deleted sound, has no ringtone; the silent
            // title stands in for its title then, as in RingtoneRepository.
            Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
            String ringtoneTitle = ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.selection_silent_title);
            // A settings-authority URI returns the ringtone title on its own. Any other authority
            // wraps it in the caption, so a media ringtone titled T gives the caption formatted
            // with T.
            if (Objects.equals(ringtoneUri.getAuthority(), "settings")) {
                return ringtoneTitle;
            } else {
                return context.getString(resId, ringtoneTitle);
            }
        }

        return context.getString(resId);
    }
}
