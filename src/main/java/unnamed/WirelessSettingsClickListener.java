package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
  private final WirelessSettingsDialogFragment fragment;

  public WirelessSettingsClickListener(WirelessSettingsDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    aq fragment = this.fragment;
    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
    bd host = fragment.x;
    // The host is null once the fragment is detached, and starting settings is then refused.
    if (host == null) {
      throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
    }
    as activity = ((ar) host).a;
    // The flag is set only around the start call and cleared in finally, even if the start throws.
    activity.e = true;
    try {
      int apiLevel = Build.VERSION.SDK_INT;
      activity.startActivityForResult(intent, -1, null);
    } finally {
      activity.e = false;
    }
  }

}
