/*
 * Handles two kinds of observed values. Kind 0 pairs each new selection state with the list
 * source's current value and hands both to publishState. Other kinds take a PickerItem: on a large
 * screen they place it at position 0 of the fragment's adapter. Otherwise they bind the sound
 * picker row, set the status row's visibility and attach a click listener for the item.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.apps.soundpicker.R;

import java.util.List;
import java.util.Objects;

/**
 * Kind 0: owner is a PickerStateManager and extras the vibration-list LiveData. Otherwise: owner
 * is a SoundPickerFragment, context a FragmentActivity and extras the row View.
 */
public final class PickerBinder implements Observer {
  public final Object owner;
  public final Context context;
  public final Object extras;
  private final int kind;

  public PickerBinder(Object owner, Context context, Object extras, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.context = context;
    this.extras = extras;
  }

  @Override
  public void onChanged(Object value) {
    if (kind == 0) {
      PickerState state = (PickerState) value;
      // Read at the moment the selection changes and may still be null before the list loads;
      // publishState then keeps the vibration item EMPTY.
      List vibrationItems = (List) ((LiveData) extras).getValue();
      ((PickerStateManager) owner).publishState(context, state, vibrationItems);
    } else {
      PickerItem item = (PickerItem) value;
      if (HapticUtils.isLargeScreen(((FragmentActivity) context).getResources().getConfiguration())) {
        SoundPickerFragment fragment = (SoundPickerFragment) owner;
        // If any current adapter item matches ItemPredicate(1), position 0 is replaced; otherwise
        // the item is inserted at 0, shifting the others down.
        if (fragment.adapter.items.stream()
          .anyMatch(new ItemPredicate(1))) {
          fragment.adapter.updateItem(0, item);
        } else {
          fragment.adapter.addItem(0, item);
        }
      } else {
        // Here extras must be the row View, since it is cast directly for the lookups below.
        View root = (View) extras;
        ((TextView) root.findViewById(R.id.watch_ui_sound_picker_item_label_text))
          .setText(item.getLabel(context));
        int titleColor = item.titleColor;
        if (titleColor != 0) {
          ((TextView) root.findViewById(R.id.watch_ui_sound_picker_item_label_text))
            .setTextColor(titleColor);
        }
        ImageView icon = (ImageView) root.findViewById(R.id.watch_ui_sound_picker_item_image);
        // Uri.EMPTY means there is no icon URI, so the drawable resource is used instead.
        if (!Objects.equals(item.iconUri, Uri.EMPTY)) {
          icon.setImageURI(item.iconUri);
        } else {
          icon.setImageResource(item.iconRes);
        }
        int subtitleRes = item.subtitleRes;
        // Zero subtitle or color values skip their view, leaving any earlier value in place.
        if (subtitleRes != 0) {
          ((TextView) root.findViewById(R.id.watch_ui_sound_picker_item_label_fallback_text))
            .setText(subtitleRes);
        }
        int subtitleColor = item.subtitleColor;
        if (subtitleColor != 0) {
          ((TextView) root.findViewById(R.id.watch_ui_sound_picker_item_label_fallback_text))
            .setTextColor(subtitleColor);
        }
        ((TextView) root.findViewById(R.id.watch_ui_sound_picker_item_status_text))
          .setText(item.statusText);
        int iconTintColor = item.iconTintColor;
        if (iconTintColor != 0) {
          ((ImageView) root.findViewById(R.id.watch_ui_sound_picker_item_status_image))
            .setImageTintList(ColorStateList.valueOf(iconTintColor));
        }
        int statusColor = item.statusColor;
        if (statusColor != 0) {
          ((TextView) root.findViewById(R.id.watch_ui_sound_picker_item_status_text))
            .setTextColor(statusColor);
        }
        // The status row is visible only when the fragment's selectedIndex is present.
        root.findViewById(R.id.watch_ui_sound_picker_item_status)
          .setVisibility(((SoundPickerFragment) owner).selectedIndex.isPresent()
            ? View.VISIBLE
            : View.GONE);
        // A new listener bound to this item replaces the previous one on every change, so clicks
        // always refer to the latest item.
        root.findViewById(R.id.watch_ui_sound_picker_item).setOnClickListener(
          new SoundPickerClickListener((SoundPickerFragment) owner, item, 1));
      }
    }
  }
}
