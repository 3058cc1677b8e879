/*
 * Copies each PickerItem emitted by the observed data into one ringtone picker row, looking up
 * every view by id on each change. A zero color or subtitle resource means the view is skipped and
 * keeps whatever it showed before. The label and status text are always replaced.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.apps.soundpicker.R;

import java.util.Objects;

public final class ItemViewBinder implements Observer {
  public final RingtonePickerFragment fragment;
  public final View root;

  public ItemViewBinder(RingtonePickerFragment fragment, View root) {
    this.fragment = fragment;
    this.root = root;
  }

  @Override
  public void onChanged(Object value) {
    // Bind UI fields one-by-one.
    PickerItem item = (PickerItem) value;
    ((TextView) root.findViewById(R.id.watch_ui_ringtone_picker_item_label_text))
      .setText(item.getLabel(fragment.getContext()));
    int titleColor = item.titleColor;
    // Zero is treated as not set, so an item with no title color leaves the previous color in
    // place.
    if (titleColor != 0) {
      ((TextView) root.findViewById(R.id.watch_ui_ringtone_picker_item_label_text))
        .setTextColor(titleColor);
    }
    ImageView icon = (ImageView) root.findViewById(R.id.watch_ui_ringtone_picker_item_image);
    // Uri.EMPTY marks a missing icon URI; only then is the drawable resource used, so an item that
    // has a URI never shows iconRes.
    if (!Objects.equals(item.iconUri, Uri.EMPTY)) {
      icon.setImageURI(item.iconUri);
    } else {
      icon.setImageResource(item.iconRes);
    }
    int subtitleRes = item.subtitleRes;
    if (subtitleRes != 0) {
      ((TextView) root.findViewById(R.id.watch_ui_ringtone_picker_item_label_fallback_text))
        .setText(subtitleRes);
    }
    int subtitleColor = item.subtitleColor;
    if (subtitleColor != 0) {
      ((TextView) root.findViewById(R.id.watch_ui_ringtone_picker_item_label_fallback_text))
        .setTextColor(subtitleColor);
    }
    ((TextView) root.findViewById(R.id.watch_ui_ringtone_picker_item_status_text))
      .setText(item.statusText);
    int iconTintColor = item.iconTintColor;
    if (iconTintColor != 0) {
      ((ImageView) root.findViewById(R.id.watch_ui_ringtone_picker_item_status_image))
        .setImageTintList(ColorStateList.valueOf(iconTintColor));
    }
    int statusColor = item.statusColor;
    // As with the other colors, only a non-zero value is applied.
    if (statusColor != 0) {
      ((TextView) root.findViewById(R.id.watch_ui_ringtone_picker_item_status_text))
        .setTextColor(statusColor);
    }
  }
}
