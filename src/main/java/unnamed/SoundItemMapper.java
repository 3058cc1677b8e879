/*
 * Maps a SettingsMessage to a CollectionInfo for display. Three switches on message.index pick a
 * title string, a status string and an icon. The indexes come in groups of three, 1–21 and 26–37,
 * and any other index takes the default in each switch. The chosen resources then override the
 * matching fields of the repository's CollectionInfo for that index. If building from the
 * repository throws IllegalArgumentException, the item is built from the message and the chosen
 * resources alone. SoundListViewModel streams its lists through this mapper.
 */
package unnamed;

import android.net.Uri;

import j$.util.function.Function$_CC;

import java.util.List;
import java.util.function.Function;

/** Converts a settings message into mapped Sound Item. */
public final class SoundItemMapper implements Function {
    /**
     * Its soundRepository is read on each apply call, so the repository used is the one the view
     * model holds at that moment.
     */
    public final SoundListViewModel viewModel;

    public SoundItemMapper(SoundListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns a function that applies this mapper first and then function to its result.
     */
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object input) {
        SettingsMessage message = (SettingsMessage) input;
        // The same index drives all three switches and the repository lookup. For example, index 8
        // selects the dismiss-popup-keycode title, its status string and the timer icon.
        int index = message.index;
        CollectionRepository repository = viewModel.soundRepository;
        CollectionInfo info;

        int titleResId;
        // Indexes 22–25, 0, negative values and values above 37 reach the default, which leaves
        // titleResId at 0 so that the title comes from the repository.
        switch (index) {
            case 1:
            case 2:
            case 3:
                titleResId = R.string.advanced_settings_dialog_sound_preference_popup_item_click_feedback_text;
                break;
            case 4:
            case 5:
            case 6:
                titleResId = R.string.advanced_settings_dialog_sound_preference_long_press_sound_text;
                break;
            case 7:
            case 8:
            case 9:
                titleResId = R.string.advanced_settings_dialog_sound_preference_dismiss_popup_keycode_text;
                break;
            case 10:
            case 11:
            case 12:
                titleResId = R.string.advanced_settings_dialog_sound_preference_select_theme_text;
                break;
            case 13:
            case 14:
            case 15:
                titleResId = R.string.advanced_settings_dialog_sound_preference_sound_header;
                break;
            case 16:
            case 17:
            case 18:
                titleResId = R.string.advanced_settings_dialog_sound_preference_category_title;
                break;
            case 19:
            case 20:
            case 21:
                titleResId = R.string.advanced_settings_dialog_sound_preference_text;
                break;
            case 26:
            case 27:
            case 28:
                titleResId = R.string.advanced_settings_dialog_preference_long_press_timeout_title;
                break;
            case 29:
            case 30:
            case 31:
                titleResId = R.string.advanced_settings_dialog_preference_profile_category_title;
                break;
            case 32:
            case 33:
            case 34:
                titleResId = R.string.advanced_settings_dialog_backup_preference_category_title;
                break;
            case 35:
            case 36:
            case 37:
                titleResId = R.string.advanced_settings_dialog_sound_preference_up_key_sound_text;
                break;
            default:
                titleResId = 0;
                break;
        }

        // This mirrors the title switch group for group. Indexes outside the groups leave artistId
        // at 0, so the status comes from the repository.
        int artistId = 0;
        switch (index) {
            case 1:
            case 2:
            case 3:
                artistId = R.string.advanced_settings_dialog_sound_preference_popup_item_click_feedback_status;
                break;
            case 4:
            case 5:
            case 6:
                artistId = R.string.advanced_settings_dialog_sound_preference_long_press_sound_status;
                break;
            case 7:
            case 8:
            case 9:
                artistId = R.string.advanced_settings_dialog_sound_preference_dismiss_popup_keycode_status;
                break;
            case 10:
            case 11:
            case 12:
                artistId = R.string.advanced_settings_dialog_sound_preference_select_theme_status;
                break;
            case 13:
            case 14:
            case 15:
                artistId = R.string.advanced_settings_dialog_sound_preference_sound_header_status;
                break;
            case 16:
            case 17:
            case 18:
                artistId = R.string.advanced_settings_dialog_sound_preference_category_status;
                break;
            case 19:
            case 20:
            case 21:
                artistId = R.string.advanced_settings_dialog_sound_preference_status;
                break;
            case 26:
            case 27:
            case 28:
                artistId = R.string.advanced_settings_dialog_preference_long_press_timeout_status;
                break;
            case 29:
            case 30:
            case 31:
                artistId = R.string.advanced_settings_dialog_preference_profile_category_status;
                break;
            case 32:
            case 33:
            case 34:
                artistId = R.string.advanced_settings_dialog_backup_preference_category_status;
                break;
            case 35:
            case 36:
            case 37:
                artistId = R.string.advanced_settings_dialog_sound_preference_up_key_sound_status;
                break;
            default:
                break;
        }

        // This starts at the keyboard icon, and there is no case for 4–6. So index 5 gets the
        // long-press title and status but keeps ic_keyboard_settings, as do indexes outside the
        // groups.
        int iconId = R.drawable.ic_keyboard_settings;
        switch (index) {
            case 1:
            case 2:
            case 3:
                iconId = R.drawable.ic_vibration_settings;
                break;
            case 7:
            case 8:
            case 9:
                iconId = R.drawable.ic_timer_settings;
                break;
            case 10:
            case 11:
            case 12:
                iconId = R.drawable.ic_palette;
                break;
            case 13:
            case 14:
            case 15:
                iconId = R.drawable.ic_music_settings;
                break;
            case 16:
            case 17:
            case 18:
                iconId = R.drawable.ic_contact_support;
                break;
            case 19:
            case 20:
            case 21:
                iconId = R.drawable.ic_settings_settings;
                break;
            case 26:
            case 27:
            case 28:
                iconId = R.drawable.ic_timer;
                break;
            case 29:
            case 30:
            case 31:
                iconId = R.drawable.ic_label;
                break;
            case 32:
            case 33:
            case 34:
                iconId = R.drawable.ic_settings_backup_restore;
                break;
            case 35:
            case 36:
            case 37:
                iconId = R.drawable.ic_volume;
                break;
        }

        try {
            info = repository.getInfo(index);
            // A nonzero chosen title wins. For example, index 23 leaves titleResId at 0, so
            // info.title is used instead.
            int title = titleResId != 0 ? titleResId : info.title;
            int artist = artistId != 0 ? artistId : info.artist;
            // When a fixed title was chosen, the subtitle is empty. Otherwise the message's title
            // is used, or info.subtitle when that title is empty. message.title must be non-null
            // when no fixed title applies.
            String subtitle = titleResId != 0 ? "" : (message.title.isEmpty() ? info.subtitle : message.title);
            int id = info.id;
            // A fixed status string clears the image URL; without one, the repository's imageUrl
            // is kept.
            String imageUrl = artistId != 0 ? "" : info.imageUrl;
            Uri uri = info.uri;
            int disc = info.disc;
            List credits = info.credits;
            int tier = info.tier;
            int rating = info.rating;
            String source = info.source;
            int score = info.score;
            long year = info.year;
            String updated = message.subtitle;
            ProtoList pros_and_cons = message.items;
            // The same iconId fills both icon positions of the constructor. The list from
            // message.items is passed through unchanged.
            return new CollectionInfo(id, title, artist, subtitle, imageUrl, uri, iconId, iconId, disc, credits, tier, rating, source, score, year, pros_and_cons);
        } catch (IllegalArgumentException e) {
            int id0 = message.index;
            // Same rule as the success path, except that without a fixed title message.title is
            // taken even when it is empty.
            String subtitle0 = titleResId != 0 ? "" : message.title;
            Uri uri0 = Uri.EMPTY;
            ImmutableList credits0 = EmptyImmutableList.INSTANCE;
            // Without repository data, the year position takes message.offset.
            long year0 = message.offset;
            String updated0 = message.subtitle;
            ProtoList pros_and_cons0 = message.items;
            // titleResId and artistId may both be 0 here for an index outside the groups. The
            // remaining positions get constants: 0, the empty list, 0, 2, the empty string and 0.
            return new CollectionInfo(id0, titleResId, artistId, subtitle0, "", uri0, iconId, iconId, 0, credits0, 0, 2, "", 0, year0, pros_and_cons0);
        }
    }

    /**
     * Returns a function that applies function first and then passes its result to this mapper.
     */
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
