package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;

import com.google.common.base.Optional;

import java.util.Locale;
import java.util.Objects;

/**
 * Static helpers for ringtone and vibration URIs, span-aware text deletion, window and view setup,
 * and asynchronous logging.
 */
public class HapticUtils {

    /**
     * Only a collapsed cursor passes. A missing end (-1) or a selection that spans text counts as
     * invalid.
     */
    private static boolean isInvalidSelection(int start, int end) {
        return start == -1 || end == -1 || start != end;
    }

    /**
     * Falls back to the given URI when the provider returns null from canonicalize.
     */
    public static Uri canonicalizeUri(ContentResolver contentResolver, Uri uri) {
        Uri canonicalize = contentResolver.canonicalize(uri);
        if (canonicalize != null) {
            return canonicalize;
        }
        return uri;
    }

    /**
     * Does nothing unless the activity is the sound picker with an app bar.
     */
    public static void collapseAppBar(Activity activity) {
        if (activity instanceof SoundPickerActivity) {
            AppBarLayout appBarLayout = ((SoundPickerActivity) activity).getAppBarLayout();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(false, false);
            }
        }
    }

    /**
     * Only a present URI whose authority is exactly "media" is canonicalized. Empty optionals and
     * other URIs pass through unchanged.
     */
    public static Optional canonicalizeMediaUri(final ContentResolver contentResolver, Optional maybeUri) {
        return maybeUri.isPresent() && Objects.equals(((Uri) maybeUri.get()).getAuthority(), "media") ? Optional.of(canonicalizeUri(contentResolver, (Uri) maybeUri.get())) : maybeUri;
    }

    /**
     * Rebuilds the query without any "vibration_uri" parameter and keeps the other names in
     * first-seen order. Each name is re-added once with its first value, so
     * "?a=1&a=2&vibration_uri=x" becomes "?a=1".
     */
    public static Optional removeVibrationUri(Context context, Optional maybeUri) {
        if (!maybeUri.isPresent()) {
            return maybeUri;
        }
        Uri uri = (Uri) maybeUri.get();
        Uri.Builder clearQuery = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!Objects.equals(name, "vibration_uri")) {
                clearQuery.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        // Canonicalizing after stripping means a "media" URI is looked up without the extra
        // parameter.
        return canonicalizeMediaUri(context.getContentResolver(), Optional.of(clearQuery.build()));
    }

    /**
     * Maps each settings default URI to the sound currently chosen for it, using the ringtone type
     * that matches that default. Any other URI is returned unchanged. The result can be null when
     * no sound is set.
     */
    public static Uri resolveDefaultSound(Context context, Uri uri) {
        if (Objects.equals(uri, Settings.System.DEFAULT_RINGTONE_URI)) {
            return RingtoneManager.getActualDefaultRingtoneUri(context, 1);
        }
        if (Objects.equals(uri, Settings.System.DEFAULT_NOTIFICATION_URI)) {
            return RingtoneManager.getActualDefaultRingtoneUri(context, 2);
        }
        return Objects.equals(uri, Settings.System.DEFAULT_ALARM_ALERT_URI) ? RingtoneManager.getActualDefaultRingtoneUri(context, 4) : uri;
    }

    /**
     * Returns false, not an exception, when the sound resolves to null.
     */
    public static boolean hasHapticChannels(Context context, Uri uri) {
        Uri resolveDefaultSound = resolveDefaultSound(context, uri);
        return resolveDefaultSound != null && RingtoneManager.hasHapticChannels(context, resolveDefaultSound);
    }

    public static boolean isLargeScreen(Configuration configuration) {
        int smallestWidth = configuration.smallestScreenWidthDp;
        return configuration.orientation == 1 || smallestWidth >= 600;
    }

    /**
     * Announces the slider as "<percent>, <label>", for example value 2.5 in 0..10 with label
     * "Volume" gives "25%, Volume". An empty or inverted range reports 0%.
     */
    public static void setSliderStateDescription(TextView label, Slider slider) {
        String text = label.getText().toString();
        float value = slider.getValue();
        float from = slider.getValueFrom();
        float to = slider.getValueTo();
        int percent = 0;
        if (to > from) {
            percent = Math.round(((value - from) / (to - from)) * 100.0f);
        }
        Object[] args = new Object[2];
        args[0] = String.format(Locale.getDefault(), "%d%%", percent);
        args[1] = text;
        slider.setStateDescription(String.format(Locale.getDefault(), "%s, %s", args));
    }

    /**
     * This appends rather than replaces, so calling it twice leaves two "vibration_uri" entries.
     * removeVibrationUri strips every one of them.
     */
    public static Uri withVibrationUri(Uri uri, String vibrationUri) {
        return uri.buildUpon().appendQueryParameter("vibration_uri", vibrationUri).build();
    }

    /**
     * Asks the haptics content provider whether the requested vibration type is supported. Returns
     * false without a query when the caller disabled the vibration page. Also returns false when
     * the vibration feature or the provider is absent, when the call yields null, or when the
     * result flag is missing. The calling package is passed as the call's argument.
     */
    public static boolean isVibrationSupported(java.util.Optional optional, int type) {
        if (!optional.isPresent()) {
            return false;
        }
        AudioFileStore store = (AudioFileStore) optional.get();
        SettingsHolder state = SettingsHolder.getInstance();
        if (!state.enabled) {
            ContentResolver contentResolver = ((Context) store.context).getContentResolver();
            // Acquiring the client first checks that the provider exists and keeps it held for the
            // call. It is released on every path below.
            ContentProviderClient client = contentResolver.acquireContentProviderClient("com.google.android.apps.haptics.provider");
            Bundle result;
            if (client != null) {
                try {
                    Bundle extras = new Bundle();
                    extras.putInt("extra_requested_type", type);
                    result = contentResolver.call("com.google.android.apps.haptics.provider", "get_vibration_supported",
                            state.title, extras);
                } catch (Throwable e) {
                    // On failure the client is still closed. A close error is attached as
                    // suppressed, so the original exception is the one thrown.
                    try {
                        client.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
            } else {
                result = null;
            }
            if (client != null) {
                client.close();
            }
            if (result != null && result.getBoolean("extra_vibration_supported_result", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From API 35 only the decor-fits flag is cleared. Older releases also OR flag 256 into the
     * existing visibility bits, keeping any bits already set.
     */
    public static void enableEdgeToEdge(Window window) {
        if (Build.VERSION.SDK_INT >= 35) {
            window.setDecorFitsSystemWindows(false);
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 256);
        window.setDecorFitsSystemWindows(false);
    }

    public static void setImportantForAutofill(View view, int mode) {
        view.setImportantForAutofill(8);
    }
    
    public static int getImportantForAutofill(View view) {
        return view.getImportantForAutofill();
    }

    /**
     * Reads one color attribute from the context's theme, giving 0 when the theme does not define
     * it. The array is recycled even if reading fails.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{attr});
        try {
            return obtainStyledAttributes.getColor(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
    
    public HapticUtils(byte[] bytes) {
    }

    public HapticUtils() {
    }

    public HapticUtils(int value) {
    }
}
