package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.apps.soundpicker.R;
import com.google.android.material.slider.Slider;

/**
 * BaseViewHolder responsible for displaying the vibration intensity list item. Displays the intensity
 * slider and a label naming its section.
 */
public final class VibrationViewHolder extends BaseViewHolder {
  private final AudioManager audioManager;
  public final Slider slider;
  public final TextView label;
  public final VibrationViewModel viewModel;
  public final Context context;
  final Slider.OnChangeListener hapticListener;
  private VibrationReceiver receiver;
  private final AudioFileStore featureGate;

  /**
   * Creates a view holder for the given item view, finding the slider and its label in it.
   *
   * @param parent item view holding the slider and its label
   * @param model source of the vibration intensity state
   * @param lifecycleOwner used to register the state observation
   * @param featureGate tells whether vibration settings are available
   */
  public VibrationViewHolder(
      View parent,
      VibrationViewModel model,
      LifecycleOwner lifecycleOwner,
      AudioFileStore featureGate) {
    super(parent);
    context = parent.getContext();
    viewModel = model;
    this.featureGate = featureGate;
    audioManager = context.getSystemService(AudioManager.class);
    slider = parent.findViewById(R.id.slice_title);
    label = parent.findViewById(R.id.vibration_section_type);
    Vibrator vibrator = context.getSystemService(Vibrator.class);
    hapticListener = new SliderTouchListener(this, vibrator);

    model
        .getItems()
        .observe(lifecycleOwner, new ActionCallback(this, 10));
    slider.clearOnChangeListeners();
    slider.addOnChangeListener(hapticListener);
  }

  /** Updates the slider range, forcing min <= val <= max. */
  public static void setSliderRange(Slider slider, float min, float max, float val) {
    // If max <= min, set max to be min + 1 to satisfy the requirement that max > min.
    if (min >= max) {
      // For example, min 5 and max 5 makes max 6.
      max = min + 1f;
    }
    float currentMin = slider.getValueFrom();
    float currentMax = slider.getValueTo();

    // First the bounds are widened to cover both the stored and the new ones, so setValue runs with
    // val inside them, and then narrowed. For example, stored 0..10, new 20..30 and val 25: widen
    // to 0..30, set 25, narrow to 20..30.
    slider.setValueFrom(Math.min(currentMin, min));
    slider.setValueTo(Math.max(currentMax, max));
    // Clamps into the new bounds, so val 35 with 20..30 becomes 30.
    val = Math.max(min, Math.min(max, val));
    if (slider.getValue() != val) {
      slider.setValue(val);
    }
    slider.setValueFrom(min);
    slider.setValueTo(max);
  }

  @Override
  public void bind(ListItem item, int position, int count) {
    int type = ((HeaderItem) item).ringtoneType;
    if (label != null) {
      // Type 2 shows the ringer title, 4 the alarm title, and anything else the media title.
      switch (type) {
        case 2:
          label.setText(R.string.ringer_preference_title);
          break;
        case 4:
          label.setText(R.string.alarm_volume_option_title);
          break;
        default:
          label.setText(R.string.media_volume_option_title);
          break;
      }
    }
    // Registered once per binding. recycle unregisters it and clears the field, so the next bind
    // registers again.
    if (receiver == null) {
      receiver = new VibrationReceiver(this);
      IntentFilter filter =
          new IntentFilter("com.google.android.apps.haptics.VIBRATION_CHANGED_ACTION");
      filter.addAction("android.media.RINGER_MODE_CHANGED");
      filter.addAction("android.app.action.INTERRUPTION_FILTER_CHANGED");
      context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
    // recycle clears the slider's listeners, so each bind sets the haptic listener again.
    slider.clearOnChangeListeners();
    slider.addOnChangeListener(hapticListener);
    refreshState();
    HapticUtils.setSliderStateDescription(label, slider);
  }

  @Override
  public void recycle() {
    slider.clearOnChangeListeners();
    if (receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  public final void refreshState() {
    boolean available = isVibrationAvailable();
    slider.setEnabled(available);
    // A disabled slider is drawn at 38% opacity.
    slider.setAlpha(available ? 1.0f : 0.38f);

    View banner = itemView.findViewById(R.id.mute_banner);
    TextView bannerText = itemView.findViewById(R.id.mute_ringer_text);
    if (banner != null && bannerText != null) {
      if (!available) {
        NotificationManager notificationManager =
            context.getSystemService(NotificationManager.class);
        // Interruption filter text takes precedence over ringer text. If neither condition holds,
        // the banner keeps its previous text but is still shown.
        if (notificationManager != null && notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
          bannerText.setText(R.string.mute_dnd_text);
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
          bannerText.setText(R.string.mute_ringer_text);
        }
        banner.setVisibility(View.VISIBLE);
      } else {
        banner.setVisibility(View.GONE);
      }
    }

    VibrationIntensity intensity = (VibrationIntensity) viewModel.getItems().getValue();
    if (intensity != null) {
      float min = intensity.minIntensity;
      float max = intensity.maxIntensity;
      // While unavailable, the slider shows the minimum rather than the stored intensity.
      float val = available ? intensity.intensity : min;
      setSliderRange(slider, min, max, val);
    }
  }

  public final boolean isVibrationAvailable() {
    // Requires both the feature gate and a ringer mode other than silent.
    return featureGate.isAvailable() && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
  }
}
