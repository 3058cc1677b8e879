/*
 * Handles an observed value in one of two ways chosen by kind. With a nonzero kind the value is a
 * PickerItem whose title is stored on the SoundPickerFragment in owner. On screens that are not
 * large, its fields are written into views under sourceB; on large screens it goes to index 0 of
 * the fragment's adapter instead. With kind 0, the PickerItemLoader in owner rebuilds its item
 * from values read through sourceA and sourceB.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import j$.util.Collection$_EL;
import j$.util.Objects;

import java.util.List;

/// Observer used by the picker; its kind selects between binding a picker item
/// and rebuilding the loader's item.
public final class ListItemBinder implements za {
  /**
   * With a nonzero kind it is cast to both ae and Context; with kind 0 it is a yw whose a() yields
   * the PickerState.
   */
  public final Object sourceA;
  private final int kind;
  public final Object owner;
  public final Object sourceB;

  public ListItemBinder(Object host, Object sourceA, Object sourceB, int kind) {
    this.kind = kind;
    this.owner = host;
    this.sourceA = sourceA;
    this.sourceB = sourceB;
  }

  @Override
  public final void a(Object obj) {
    if (kind != 0) {
      var pickerItem = (PickerItem) obj;
      var fragment = (SoundPickerFragment) owner;
      String pickerItemTitle = pickerItem.title;
      fragment.currentTitle = pickerItemTitle;
      var pickerActivity = (ae) sourceA;
      Configuration configuration = pickerActivity.getResources().getConfiguration();
      if (!HapticUtils.isLargeScreen(configuration)) {
        var view = (View) sourceB;
        Context context = (Context) sourceA;
        CharSequence subtitle = pickerItem.getSubtitle(context);
        int resId = 2131361955;
        TextView viewById = view.findViewById(resId);
        viewById.setText(subtitle);

        int subtitleColor = pickerItem.subtitleColor;
        // Zero in a color field means no override, so the view keeps its layout color; the detail,
        // tint and title colors below follow the same rule.
        if (subtitleColor != 0) {
          TextView viewById1 = view.findViewById(resId);
          viewById1.setTextColor(subtitleColor);
        }

        int iconRes = 2131362248;
        ImageView viewById2 = view.findViewById(iconRes);
        Uri iconUri = pickerItem.iconUri;
        Uri uri0 = Uri.EMPTY;

        // Uri.EMPTY as the icon URI selects the drawable resource in iconRes.
        if (!j$.util.Objects.equals(iconUri, uri0)) {
          Uri iconUri1 = pickerItem.iconUri;
          viewById2.setImageURI(iconUri1);
        } else {
          int iconRes1 = pickerItem.iconRes;
          viewById2.setImageResource(iconRes1);
        }
        int detailRes = pickerItem.detailRes;

        if (detailRes != 0) {
          int detailTextId = 2131361954;
          TextView viewById3 = view.findViewById(detailTextId);
          viewById3.setText(detailRes);
        }
        int detailColor = pickerItem.detailColor;

        if (detailColor != 0) {
          int detailTextId = 2131361954;
          TextView viewById4 = view.findViewById(detailTextId);
          viewById4.setTextColor(detailColor);
        }


        int titleTextId = 2131362298;
        TextView viewById5 = view.findViewById(titleTextId);
        String titleText = pickerItemTitle;
        viewById5.setText(titleText);
        int iconTint = pickerItem.iconTint;

        if (iconTint != 0) {
          int iconId = 2131362300;
          ImageView viewById6 = view.findViewById(iconId);
          ColorStateList colorStateList = ColorStateList.valueOf(iconTint);
          viewById6.setImageTintList(colorStateList);
        }

        int titleColor = pickerItem.titleColor;

        if (titleColor != 0) {
          int titleTextId1 = 2131362298;
          TextView viewById7 = view.findViewById(titleTextId1);
          viewById7.setTextColor(titleColor);
        }

        int vibrationIconId = 2131362299;
        View vibrationIcon = view.findViewById(vibrationIconId);
        VibrationItem selectedVibration = fragment.selectedVibration;
        int ringtoneType = fragment.ringtoneType;

        // Hidden with 8 (View.GONE) unless the selected vibration is supported for the fragment's
        // ringtone type; 0 is View.VISIBLE.
        if (!HapticUtils.isVibrationSupported(selectedVibration, ringtoneType)) {
          int invisibleOrGone = 8;
          vibrationIcon.setVisibility(invisibleOrGone);
        } else {
          int visible = 0;
          vibrationIcon.setVisibility(visible);
        }
        int clickTargetId = 2131362191;
        View clickTarget = view.findViewById(clickTargetId);
        // A new ClickHandler is set on each bind, replacing the one left by an earlier item.
        clickTarget.setOnClickListener(new ClickHandler(fragment, pickerItem, 1));
      } else {
        var items = fragment.adapter.items;

        // Both branches place the item at index 0; insertItemAt runs only when some adapter item
        // passes PredicateFilter(3).
        if (Collection$_EL.stream(items).anyMatch(new PredicateFilter(3))) {
          int i = 0;
          fragment.adapter.insertItemAt(i, pickerItem);
        } else {
          int i = 0;
          fragment.adapter.addItemAt(i, pickerItem);
        }
      }
    } else {
      var list = (List) obj;
      var state = (PickerState) ((yw) sourceA).a();
      // getClass() dereferences the state, so a null value fails here with NullPointerException
      // before update runs.
      state.getClass();
      List collectionList = (List) ((yw) sourceB).a();
      PickerItemLoader host = (PickerItemLoader) owner;
      // The loader's own application serves as the context for resolving colors.
      host.update(host.application, state, collectionList);
    }
  }
}
