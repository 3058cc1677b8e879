/*
 * Renders a TrackInfo row: title, optional subtitle, a trailing action button that depends on the
 * play state, selection colours, a background chosen from the row's position, a play-state icon
 * and accessibility descriptions. Colours are read once in the constructor. unbind returns the
 * title, action button and spinner to a neutral state so the holder can be reused. The running
 * spinner is kept in loadingDrawable, so stopLoading can stop it before another state is shown or
 * the holder is unbound.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import j$.util.Optional;

public final class TrackViewHolder extends ItemViewHolder {
  /**
   * Secondary text colour, used to grey out an inactive row and read back by bind to tell whether
   * the title was greyed.
   */
  final int unselectedColor;
  public final SettingsViewModel viewModel;
  private final Maybe ringtone;

  private final Optional vibrator;
  private final int vibrationMode;
  private final int textColor;
  private final int iconColor;
  private final int accentColor;
  private final int selectedColor;
  /**
   * Holds the running spinner only while play state 2 is shown; it is Absent otherwise.
   */
  private Maybe loadingDrawable = Absent.INSTANCE;

  private final TextView subtitleView;
  private final TextView titleView;
  private final ImageView actionButton;
  private final ImageView stateIcon;
  private final ImageView selectedIndicator;
  private final ImageView leadingIcon;
  private final ImageView trailingIcon;
  private final View subtitleContainer;
  public TrackViewHolder(View view, Maybe ringtone, SettingsViewModel viewModel, Optional vibrator, int vibrationMode) {
    super(view);

    this.ringtone = ringtone;
    this.viewModel = viewModel;
    this.vibrator = vibrator;
    this.vibrationMode = vibrationMode;

    selectedColor = view.getContext().getColor(R.color.ld_primary);
    unselectedColor = view.getContext().getColor(R.color.ld_text_secondary);
    accentColor = Utils.getThemeColor(view.getContext(), R.attr.ldAccentPrimary);
    textColor = Utils.getThemeColor(view.getContext(), R.attr.ldTextPrimary);
    iconColor = Utils.getThemeColor(view.getContext(), R.attr.ldIconPrimary);

    // The row, the action button and the subtitle container each get a ClickListener bound to this
    // holder, with the distinct codes 7, 8 and 9.
    view.setOnClickListener(new ClickListener(this, 7, null));

    titleView = view.findViewById(R.id.li_title);
    actionButton = view.findViewById(R.id.li_action_button);
    actionButton.setOnClickListener(new ClickListener(this, 8, null));
    stateIcon = view.findViewById(R.id.li_state_icon);
    selectedIndicator = view.findViewById(R.id.li_selected_indicator);
    leadingIcon = view.findViewById(R.id.li_leading_icon);
    subtitleView = view.findViewById(R.id.li_subtitle);
    trailingIcon = view.findViewById(R.id.li_trailing_icon);
    subtitleContainer = view.findViewById(R.id.li_subtitle_container);
    subtitleContainer.setOnClickListener(new ClickListener(this, 9, null));
  }

  /**
   * Stops and forgets the current spinner; with none running it does nothing, so every state
   * branch can call it first.
   */
  private void stopLoading() {
    if (loadingDrawable.isPresent()) {
      ((LoadingDrawable) loadingDrawable.get()).stop();
      loadingDrawable = Absent.INSTANCE;
    }
  }

  /**
   * Active rows get the selected colour and a clickable, untinted action button. Inactive rows get
   * the secondary colour on the title, button and state icon, and a button that cannot be clicked.
   */
  private void setSelectedState(boolean isActive) {
    int color = isActive ? selectedColor : unselectedColor;
    titleView.setTextColor(color);
    ImageView btn = actionButton;
    btn.setClickable(isActive);
    if (isActive) {
      btn.clearColorFilter();
    } else {
      btn.setColorFilter(unselectedColor);
      stateIcon.setColorFilter(unselectedColor);
    }
  }

  @Override
  public void bind(ListItem item, int position, int itemCount) {
    TrackInfo track = (TrackInfo) item;
    String title = track.getTitle(itemView.getContext());
    titleView.setText(title);

    // The subtitle shows only for a selected track when vibration is supported for the stored
    // vibrator and mode; an absent subtitle shows as empty text.
    if (subtitleContainer != null) {
      if (track.selected && Utils.isVibrationSupported(vibrator, vibrationMode)) {
        subtitleContainer.setVisibility(View.VISIBLE);
        Maybe subtitle = track.subtitle;
        String subtitleText = (String) subtitle.or("");
        subtitleView.setText(subtitleText);
      } else {
        subtitleContainer.setVisibility(View.GONE);
      }
    }

    // playState picks the action button. 0 hides it and keeps the row active. 1 hides it and
    // follows enabled. 2 shows a spinner and makes the row unclickable. 3 shows a cancel icon. 4
    // may show a delete icon. Any other value leaves these views as they were.
    int state = track.playState;
    switch (state) {
      default:
        break;
      case 0:
        itemView.setClickable(true);
        stopLoading();
        ImageView btn;
        btn = actionButton;
        btn.setContentDescription(null);
        btn.setVisibility(View.GONE);
        setSelectedState(true);
        break;
      case 1:
        itemView.setClickable(true);
        stopLoading();
        btn = actionButton;
        btn.setContentDescription(null);
        btn.setVisibility(View.GONE);
        setSelectedState(track.enabled);
        break;
      case 2:
        itemView.setClickable(false);
        stopLoading();
        // A new spinner is created on each bind: stroke 2.5 dp, radius 7.5 dp and arrow width 10
        // dp, each multiplied by display density, so at density 2 the radius is 15 px.
        Maybe drawableMaybe = Maybe.of(new LoadingDrawable(this.itemView.getContext()));
        this.loadingDrawable = drawableMaybe;
        LoadingDrawable loadingDrawable = (LoadingDrawable) drawableMaybe.get();
        int color = selectedColor;
        loadingDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        loadingDrawable.ring.setStrokeWidth(loadingDrawable.resources.getDisplayMetrics().density * 2.5f);
        LoadingRing ring = loadingDrawable.ring;
        float density = loadingDrawable.resources.getDisplayMetrics().density;
        float radiusDp = 7.5f;
        float radius = density * radiusDp;
        ring.centerRadius = radius;
        ring.resetColor();
        ring.arrowWidth = (int) (loadingDrawable.resources.getDisplayMetrics().density * 10.0f);
        loadingDrawable.invalidateSelf();
        loadingDrawable.start();
        btn = actionButton;
        String str = itemView.getContext().getString(R.string.accessibility_action_loading);
        btn.setContentDescription(str);
        btn.setImageDrawable((Drawable) loadingDrawable);
        btn.setVisibility(View.VISIBLE);
        setSelectedState(track.enabled);
        break;
      case 3:
        itemView.setClickable(true);
        stopLoading();
        btn = actionButton;
        str = itemView.getContext().getString(R.string.accessibility_action_cancel);
        btn.setContentDescription(str);
        btn.setImageResource(R.drawable.ic_baseline_cancel_24);
        btn.setVisibility(View.VISIBLE);
        setSelectedState(track.enabled);
        break;
      case 4:
        itemView.setClickable(true);
        stopLoading();
        if (track.isDefault) {
          Maybe appRingtone = ringtone;
          Uri defaultUri = track.uri;
          // Delete appears for a default track unless an app ringtone is present and equals the
          // track's Uri; a matching ringtone keeps the button hidden.
          boolean match = appRingtone.isPresent() && ((Uri) appRingtone.get()).equals(defaultUri);
          if (!match) {
            Context context = itemView.getContext();
            String deleteText = context.getString(R.string.delete);
            ImageView btn2 = actionButton;
            btn2.setContentDescription(deleteText);
            btn2.setImageResource(R.drawable.ic_baseline_delete_24);
            btn2.setVisibility(View.VISIBLE);
          } else {
            btn = actionButton;
            btn.setContentDescription(null);
            btn.setVisibility(View.GONE);
          }
        } else {
          btn = actionButton;
          btn.setContentDescription(null);
          btn.setVisibility(View.GONE);
        }
        setSelectedState(true);
        break;
    }

    // The background comes from position and count, with different cases for large screens. On a
    // small screen with 5 rows, position 1 gets the middle background, position 4 the plain one,
    // and positions 0, 2 and 3 the top one. A selected track overrides all of these.
    Resources res = itemView.getResources();
    boolean largeScreen = Utils.isLargeScreen(res.getConfiguration());
    int defaultBg;
    if (largeScreen) {
      if (itemCount == 3) {
        defaultBg = R.drawable.settings_item_background_bottom;
      } else if (position == 2) {
        defaultBg = R.drawable.settings_item_background_middle;
      } else if (position == itemCount - 1) {
        defaultBg = R.drawable.settings_item_background;
      } else {
        defaultBg = R.drawable.settings_item_background_top;
      }
    } else {
      if (itemCount == 2) {
        defaultBg = R.drawable.settings_item_background_bottom;
      } else if (position == 1) {
        defaultBg = R.drawable.settings_item_background_middle;
      } else if (position == itemCount - 1) {
        defaultBg = R.drawable.settings_item_background;
      } else {
        defaultBg = R.drawable.settings_item_background_top;
      }
    }
    int bg = true == track.selected ? R.drawable.selected_item_bg : defaultBg;
    itemView.setBackgroundResource(bg);
    itemView.setSelected(track.selected);
    ImageView indicator = selectedIndicator;
    int indicatorColor = track.selected ? accentColor : iconColor;
    indicator.setColorFilter(indicatorColor);
    indicator.setVisibility(true == track.selected ? View.VISIBLE : View.GONE);
    // Selection colours reach the title and state icon only when setSelectedState did not grey the
    // title, which is detected by comparing its current colour with unselectedColor.
    int currentColor = titleView.getCurrentTextColor();
    if (currentColor != unselectedColor) {
      int primary = track.selected ? accentColor : textColor;
      titleView.setTextColor(primary);
      int secondary = track.selected ? accentColor : iconColor;
      stateIcon.setColorFilter(secondary);
    }

    boolean playing = track.playing;
    // Playing tracks show the equalizer bars and start them as an AnimatedVectorDrawable, as the
    // cast requires; other tracks show a music note.
    int iconResId = true != playing ? R.drawable.ic_music_note : R.drawable.equalizer_bars;
    stateIcon.setImageResource(iconResId);
    if (playing) {
      ((AnimatedVectorDrawable) stateIcon.getDrawable()).start();
    }

    int leadingColor = track.selected ? accentColor : iconColor;
    leadingIcon.setColorFilter(leadingColor);
    int trailingColor = track.selected ? accentColor : iconColor;
    trailingIcon.setColorFilter(trailingColor);

    TextView sub = subtitleView;
    int selectedPrimary = track.selected ? accentColor : textColor;
    sub.setTextColor(selectedPrimary);
    // Content descriptions are built from text already set, so they must follow the title and
    // subtitle writes; selected rows wrap that text in a formatted string.
    String titleDesc = titleView.getText().toString();
    if (track.selected) {
      String formatted = itemView.getContext().getString(R.string.accessibility_selected, titleDesc);
      itemView.setContentDescription(formatted);
    } else {
      itemView.setContentDescription(titleDesc);
    }
    String subDesc = sub.getText().toString();
    if (track.selected) {
      String formatted = sub.getContext().getString(2131951646, subDesc);
      sub.setContentDescription(formatted);
    } else {
      sub.setContentDescription(subDesc);
    }
  }

  @Override
  public void unbind() {
    titleView.setText(null);
    stopLoading();
    ImageView btn = actionButton;
    btn.setImageDrawable(null);
    btn.setVisibility(View.VISIBLE);
    setSelectedState(true);
  }
}
