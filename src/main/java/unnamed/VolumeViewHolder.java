/*
 * Shows one audio stream's volume on a slider with a label and keeps slider and system in step
 * both ways. bind picks the stream from the ActionItem code, syncs the slider, attaches
 * VolumeSliderListener to write user moves back, and registers a VolumeReceiver that calls
 * refreshVolume on system changes. bind registers only when no receiver is held, so rebinding does
 * not stack receivers. The receiver must be released through unbind or unregister.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class VolumeViewHolder extends ItemViewHolder {
  /**
   * Set in bind and read by the receiver and the slider listener, so both use the stream of the
   * most recent bind.
   */
  public int streamType;
  private final Slider slider;
  private final TextView labelView;
  private final Context context;
  public final AudioManager audioManager;
  final SliderChangeListener sliderListener;
  private VolumeReceiver receiver;

  public VolumeViewHolder(View view) {
    super(view);

    context = view.getContext();
    slider = (Slider) view.findViewById(R.id.slider);
    labelView = (TextView) view.findViewById(R.id.slider_label);
    Context ctx = context;
    // May be null; bind, refreshVolume and the slider listener then skip all volume work.
    audioManager = (AudioManager) ctx.getSystemService(AudioManager.class);
    sliderListener = new VolumeSliderListener(this);
  }

  @Override
  public void bind(ListItem item, int position, int itemCount) {
    ActionItem action = (ActionItem) item;
    int actionId = action.action;
    int streamType = actionId;
    // Action 2 maps to stream 5 (notification) and action 4 keeps stream 4 (alarm); every other
    // action falls back to stream 2 (ring). Labels name the same streams.
    if (streamType != 2) {
      if (streamType != 4) {
        streamType = 2;
      }
    } else {
      streamType = 5;
    }
    this.streamType = streamType;

    TextView labelView = this.labelView;
    if (labelView != null) {
      if (actionId != 2) {
        if (actionId != 4) {
          labelView.setText(R.string.volume_stream_ring);
        } else {
          labelView.setText(R.string.volume_stream_alarm);
        }
      } else {
        labelView.setText(R.string.volume_stream_notification);
      }
    }

    AudioManager audioManager = this.audioManager;
    if (audioManager != null) {
      Slider slider = this.slider;
      if (slider != null) {
        refreshVolume();
        slider.f();
        slider.e(sliderListener);
      }
    }

    // The receiver is created once and kept across binds until unregister clears it; without this
    // null check each bind would add another registration.
    if (receiver == null) {
      receiver = new VolumeReceiver(this);
      IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
      filter.addAction("android.media.RINGER_MODE_CHANGED");
      filter.addAction("android.app.action.INTERRUPTION_FILTER_CHANGED");
      Context ctx = context;
      ctx.registerReceiver(receiver, filter);
    }
  }

  @Override
  public void unbind() {
    unregister();
  }

  public void unregister() {
    VolumeReceiver receiver = this.receiver;
    if (receiver != null) {
      Context ctx = context;
      ctx.unregisterReceiver(receiver);
      // Clearing the field lets the next bind register a new receiver and makes a second
      // unregister do nothing.
      this.receiver = null;
    }
  }

  public void refreshVolume() {
    AudioManager audioManager = this.audioManager;
    if (audioManager == null)
      return;
    Slider slider = this.slider;
    if (slider == null)
      return;
    TextView labelView = this.labelView;
    if (labelView == null)
      return;

    int minVol = audioManager.getStreamMinVolume(streamType);
    int maxVol = audioManager.getStreamMaxVolume(streamType);
    int current = audioManager.getStreamVolume(streamType);
    float volumeFrom = minVol;
    float volumeTo = maxVol;
    float volumeCurrent = current;
    // The slider needs a range that is not empty
    if (volumeFrom >= volumeTo) {
      // For example, a stream that reports 0 to 0 becomes 0 to 1.
      volumeTo = volumeFrom + 1.0f;
    }

    // Widen the range first so that the new value is always accepted
    float oldFrom = slider.e;
    float oldTo = slider.f;
    slider.g(Math.min(oldFrom, volumeFrom));
    slider.h(Math.max(oldTo, volumeTo));
    // The current volume is clamped into volumeFrom to volumeTo; for example, 9 with range 1 to 7
    // becomes 7.
    float clamped = Math.max(volumeFrom, Math.min(volumeTo, volumeCurrent));

    if (slider.r() != clamped) {
      slider.s(clamped);
    }

    slider.g(volumeFrom);
    slider.h(volumeTo);
    boolean enabled;
    // The notification stream is disabled whenever the ringer mode is not 2 (normal); the other
    // streams stay enabled.
    if (streamType == 5 && audioManager.getRingerMode() != 2) {
      enabled = false;
    } else {
      enabled = true;
    }

    slider.setEnabled(enabled);
    // Disabled sliders are drawn at 38 percent opacity.
    slider.setAlpha(enabled ? 1.0f : 0.38f);

    View itemView = this.itemView;
    View notice = itemView.findViewById(R.id.volume_notice);
    TextView noticeText = (TextView) itemView.findViewById(R.id.volume_notice_text);

    if (notice != null && noticeText != null) {
      if (enabled) {
        notice.setVisibility(View.GONE);
      } else {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Without a NotificationManager the filter is taken as 1 (all interruptions), which
        // selects the silent-mode message; any other filter selects the do-not-disturb message.
        int interruptionFilter = notificationManager != null ? notificationManager.getCurrentInterruptionFilter() : 1;
        int msgRes;
        if (interruptionFilter != 1) {
          msgRes = R.string.volume_restricted_dnd;
        } else {
          msgRes = R.string.volume_restricted_silent;
        }
        noticeText.setText(msgRes);
        notice.setVisibility(View.VISIBLE);
      }
    }

    Utils.setSliderStateDescription(labelView, slider);
  }
}
