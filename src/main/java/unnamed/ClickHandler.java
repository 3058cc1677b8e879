/*
 * Handles a view click in one of three ways, chosen by the action code given to the constructor.
 * Action 0 passes a menu item to the activity's onOptionsItemSelected, and action 1 opens the
 * collection whose id the ResolvedRingtone holds. Any other code builds a GET_CONTENT intent for
 * audio files and launches it. If no activity can take that intent, it shows a snackbar instead.
 * Otherwise it launches through the fragment manager's result launcher, or through
 * startActivityCompat when the manager has none.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

import java.util.Map;

/** Click listener that forwards a menu item, opens a collection or launches an intent to choose an audio file. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Its type depends on action: the activity for 0, the ResolvedRingtone for 1, and the
     * requesting FragmentCompat otherwise. A mismatch throws ClassCastException in onClick.
     */
    public final Object argument;
    /**
     * Its type depends on action: the MenuItem for 0, the SoundPickerFragment for 1, and the
     * ContextHost whose package manager is queried otherwise.
     */
    public final Object target;
    private final int action;

    public ClickHandler(Object argument, Object target, int action) {
        this.action = action;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Typed form of the constructor for the collection-opening case, where target is the fragment
     * and argument is the ringtone.
     */
    public ClickHandler(SoundPickerFragment target, ResolvedRingtone argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((SoundPickerActivity) argument).onOptionsItemSelected((MenuItem) target);
                break;

            case 1:
                int collectionId = ((ResolvedRingtone) argument).id;
                ((SoundPickerFragment) target).openCollection(collectionId, true);
                break;

            default:
                Intent getContentIntent =
                        new Intent(Intent.ACTION_GET_CONTENT)
                                .setType("audio/*")
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "application/ogg"});
                // If the query finds no activity, the snackbar is shown and the switch exits, so
                // nothing is launched.
                if ((((ContextHost) target)
                        .getPackageManager()
                        .queryIntentActivities(getContentIntent, 65536)
                        .isEmpty())) {
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(((FragmentCompat) argument).getContext(), R.style.Theme_ExoplayerPicker_Snackbar);
                    String errorMessage = ((FragmentCompat) argument).getResources().getString(R.string.error_no_file_explorer);
                    SnackbarBuilder snackbar = SnackbarBuilder.make(wrapper, view, errorMessage);
                    snackbar.setActionTextColor(wrapper.getColor(R.color.sound_safe_neon_pink));
                    snackbar.setMessageTextColor(wrapper.getColor(R.color.sound_safe_mint));
                    snackbar.show();
                    break;
                }

                FragmentCompat fragment = (FragmentCompat) argument;
                // The check runs before getFragmentManagerHost is called, so a detached fragment
                // fails here with its name in the message.
                if (fragment.host == null) {
                    throw new IllegalStateException(Messages.format(argument, "Fragment ", " not attached to Activity"));
                }

                FragmentManagerHost manager = fragment.getFragmentManagerHost();
                if (manager.activityResultLauncher != null) {
                    // The entry holding fragment.who is pushed onto the manager's backStack before
                    // the launch is attempted.
                    BackStackEntry backStackEntry = new BackStackEntry(fragment.who);
                    manager.backStack.addLast(backStackEntry);
                    LauncherRegistration launcherRegistration = manager.activityResultLauncher;
                    LauncherRegistry launcherRegistry = launcherRegistration.registry;
                    Map registeredKeys = launcherRegistry.registeredKeys;
                    String key = launcherRegistration.key;
                    Object requestCode = registeredKeys.get(key);
                    LauncherContract contract = launcherRegistration.contract;
                    // An unregistered key throws here, before pendingKeys is touched, so no
                    // cleanup is needed on this path.
                    if (requestCode == null) {
                        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + getContentIntent + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    int intRequestCode = ((Number) requestCode).intValue();
                    // The key is marked pending before launch, and the catch below removes it
                    // again if launch throws, so a failed launch does not leave the key pending.
                    launcherRegistry.pendingKeys.add(key);
                    try {
                        launcherRegistry.launch(intRequestCode, contract, getContentIntent);
                    } catch (Exception exception) {
                        launcherRegistration.registry.pendingKeys.remove(launcherRegistration.key);
                        throw exception;
                    }
                } else {
                    // This is the fallback when the manager has no result launcher: the intent
                    // goes to the host directly with request code 100.
                    manager.host.startActivityCompat(getContentIntent, 100);
                }
                break;
        }
    }
}
