package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
  private final WirelessSettingsDialogFragment fragment;

  public WirelessSettingsClickListener(WirelessSettingsDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
    // Throws once the fragment is detached, so starting settings is then refused.
    fragment.startActivity(intent);
  }

}
