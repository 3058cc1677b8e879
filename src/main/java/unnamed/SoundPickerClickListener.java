package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

import java.util.Map;

/**
 * One listener serving three actions. 0 forwards a menu item to the activity, 1 opens a
 * PickerItem's collection, and anything else starts the audio file picker.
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
                Object menuItem = host;
                ((SoundPickerActivity)payload).onOptionsItemSelected((MenuItem) menuItem);
                return;
            case 1:
                int collectionId = ((PickerItem) payload).collectionId;
                SoundPickerFragment soundPickerFragment = (SoundPickerFragment)host;
                soundPickerFragment.openCollection(collectionId, true);
                return;
            default:
                // Asks for openable, local-only audio, with ogg listed as an extra MIME type.
                Intent intent = new Intent("android.intent.action.GET_CONTENT")
                .setType("audio/*")
                .putExtra("android.intent.category.OPENABLE", true)
                .putExtra("android.intent.extra.LOCAL_ONLY", true)
                .putExtra("android.intent.extra.MIME_TYPES", new String[]{"audio/*", "application/ogg"});
                // For this action the host must be an activity and the payload a fragment. If no
                // app can handle the intent, a snackbar is shown instead.
                if (!((BaseActivity) host).getPackageManager().queryIntentActivities(intent, 65536).isEmpty()) {
                    SupportFragment fragment = ((SupportFragment) payload);
                    // An unattached fragment throws IllegalStateException.
                    if (fragment.fragmentHost != null) {
                        MenuBuilderHost manager = fragment.getParentManager();
                        // With a result launcher, the launch is queued under the fragment's id so
                        // the result returns to it. Otherwise it falls back to startForResult with
                        // request code 100.
                        if (manager.resultLauncher != null) {
                            PendingResult pendingResult = new PendingResult(fragment.who);
                            manager.pendingLaunches.addLast(pendingResult);
                            // Launch through the registered result launcher.
                            ResultLauncher launcher = manager.resultLauncher;
                            ResultRegistry registry = launcher.registry;
                            Map requestCodes = registry.requestCodes;
                            String key = launcher.key;
                            Object requestCode = requestCodes.get(key);
                            ResultContract contract = launcher.contract;
                            // An unregistered key throws before anything is recorded as launched.
                            if (requestCode == null) {
                                String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                                        + " and input " + intent
                                        + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                                throw new IllegalStateException(message);
                            }
                            int intValue = ((Number) requestCode).intValue();
                            // The key is marked as launched before onLaunch. If onLaunch throws,
                            // the key is removed again and the exception propagates.
                            registry.launchedKeys.add(key);
                            try {
                                registry.onLaunch(intValue, contract, intent);
                                return;
                            } catch (Exception e) {
                                launcher.registry.launchedKeys.remove(launcher.key);
                                throw e;
                            }
                        } else manager.container.startForResult(intent, 100);
                    } else {
                        throw new IllegalStateException(Utils.surround(payload, "Fragment ", " not attached to Activity"));
                    }
                } else {
                    SupportFragment ff = (SupportFragment) payload;
                    Context context = new ContextThemeWrapper(ff.getContext(), 2132018384);
                    SnackbarMessage snackbar = SnackbarMessage.make(context, view, ff.getResources().getString(2131952170));
                    snackbar.setTextColor(context.getColor(2131101968));
                    snackbar.setBackgroundColor(context.getColor(2131101969));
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
