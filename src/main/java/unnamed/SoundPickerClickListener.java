package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * One listener serving several actions. 0 forwards a menu item to the activity, 1 opens a
 * PickerItem's collection, 3 and 4 are the activity's bottom bar and close buttons, 5 and 6 pass a
 * row tap to its holder, 7 a row's action button, 8 plays or stops the preview, 9 asks for the
 * vibration page, and anything else starts the audio file picker.
 */
public final class SoundPickerClickListener implements View.OnClickListener {
    private final int action;
    public final Object host;
    public final Object payload;

    /**
     * Fixes the host and payload types for action 1. The other constructor takes any objects, so
     * callers must match the casts in onClick to the action.
     */
    public SoundPickerClickListener(SoundPickerFragment host, PickerItem payload, int action) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((SoundPickerActivity) payload).onOptionsItemSelected((MenuItem) host);
                return;
            case 1:
                int collectionId = ((PickerItem) payload).collectionId;
                ((SoundPickerFragment) host).openCollection(collectionId, true);
                return;
            case 3:
                SoundPickerActivity activity = (SoundPickerActivity) payload;
                if (view == activity.getBottomBar().primaryButton) {
                    activity.saveSelection();
                } else {
                    activity.navigateBack();
                }
                return;
            case 4:
                ((SoundPickerActivity) payload).setResult(Activity.RESULT_CANCELED);
                ((SoundPickerActivity) payload).finish();
                return;
            case 5:
            case 6:
                // A tap on a list row or its button goes to the row's listener.
                ((BaseViewHolder) payload).notifyClick();
                return;
            case 7:
                // The row's action button goes to the long-click listener.
                ((BaseViewHolder) payload).notifyLongClick();
                return;
            case 8:
                RingtonePickerFragment picker = (RingtonePickerFragment) payload;
                SoundAndVibrationDataSourceManager manager = (SoundAndVibrationDataSourceManager) picker.pickerViewModel.repositoryProvider.get();
                // A playing preview is stopped; otherwise the selection is played again.
                if (Boolean.TRUE.equals(picker.pickerViewModel.selectionState.getValue())) {
                    manager.requestCancel();
                } else {
                    manager.updatePlaybackStatus(picker.mainViewModel.state, picker.items, true);
                }
                return;
            case 9:
                // The caller can turn the vibration page off with extra_force_disable_vibration_page.
                if (!SettingsHolder.getInstance().enabled) {
                    ((SoundPickerFragment2) ((Fragment) payload).getParentFragment()).openVibrationPage.setValue(true);
                }
                return;
            default:
                // Asks for openable, local-only audio, with ogg listed as an extra MIME type.
                Intent intent = new Intent("android.intent.action.GET_CONTENT")
                .setType("audio/*")
                .addCategory("android.intent.category.OPENABLE")
                .putExtra("android.intent.extra.LOCAL_ONLY", true)
                .putExtra("android.intent.extra.MIME_TYPES", new String[]{"audio/*", "application/ogg"});
                // For this action the host must be an activity and the payload a fragment. If no
                // app can handle the intent, a snackbar is shown instead.
                if (!((Context) host).getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    // An unattached fragment throws IllegalStateException. The result comes back
                    // to the fragment with request code 100.
                    ((Fragment) payload).startActivityForResult(intent, 100);
                } else {
                    Fragment fragment = (Fragment) payload;
                    Context context = new ContextThemeWrapper(fragment.getContext(), 2132018384);
                    Snackbar snackbar = Snackbar.make(view, fragment.getResources().getString(2131952170), Snackbar.LENGTH_SHORT);
                    snackbar.setTextColor(context.getColor(2131101968));
                    snackbar.setBackgroundTint(context.getColor(2131101969));
                    snackbar.show();
                }
        }
    }

    public SoundPickerClickListener(Object obj, Object host, int action) {
        this.action = action;
        payload = obj;
        this.host = host;
    }
}
