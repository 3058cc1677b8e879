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
        Uri canonical = contentResolver.canonicalize(uri);
        if (canonical != null) {
            return canonical;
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
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!Objects.equals(name, "vibration_uri")) {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        // Canonicalizing after stripping means a "media" URI is looked up without the extra
        // parameter.
        return canonicalizeMediaUri(context.getContentResolver(), Optional.of(builder.build()));
    }

    /**
     * Maps each settings default URI to the sound currently chosen for it, using the ringtone type
     * that matches that default. Any other URI is returned unchanged. The result can be null when
     * no sound is set.
     */
    public static Uri resolveDefaultSound(Context context, Uri uri) {
        if (Objects.equals(uri, Settings.System.DEFAULT_RINGTONE_URI)) {
            return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        }
        if (Objects.equals(uri, Settings.System.DEFAULT_NOTIFICATION_URI)) {
            return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        }
        return Objects.equals(uri, Settings.System.DEFAULT_ALARM_ALERT_URI) ? RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM) : uri;
    }

    /**
     * Returns false, not an exception, when the sound resolves to null.
     */
    public static boolean hasHapticChannels(Context context, Uri uri) {
        Uri resolved = resolveDefaultSound(context, uri);
        return resolved != null && RingtoneManager.hasHapticChannels(context, resolved);
    }

    public static boolean isLargeScreen(Configuration configuration) {
        int smallestWidth = configuration.smallestScreenWidthDp;
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT || smallestWidth >= 600;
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
            ContentResolver contentResolver = store.context.getContentResolver();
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
     * From API 35 only the decor-fits flag is cleared. Older releases also OR
     * SYSTEM_UI_FLAG_LAYOUT_STABLE into the existing visibility bits, keeping any bits already set.
     */
    public static void enableEdgeToEdge(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setDecorFitsSystemWindows(false);
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(false);
    }

    public static void setImportantForAutofill(View view, int mode) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
    
    public static int getImportantForAutofill(View view) {
        return view.getImportantForAutofill();
    }

    /**
     * Reads one color attribute from the context's theme, giving 0 when the theme does not define
     * it. The array is recycled even if reading fails.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{attr});
        try {
            return attributes.getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }
    
    public HapticUtils(byte[] bytes) {
    }

    public HapticUtils() {
    }

    public HapticUtils(int value) {
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /**
     * Deletes whole EditSpans that touch the range around a collapsed cursor. That range is
     * beforeLength before and afterLength after, counted in code points or UTF-16 chars. Returns
     * true only when something was deleted. Returns false for null text, negative lengths, no
     * cursor, a selection, a range that would split a surrogate pair, or no span in range.
     */
    /*
    public static boolean deleteSpanAround(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (isInvalidSelection(selectionStart, selectionEnd)) {
            return false;
        }
        int start;
        int end;
        // Code-point mode never splits a pair. In "a😀b" with the cursor before "b" (index 3), one
        // code point back lands on index 1, not 2.
        if (inCodePoints) {
            // Step back over beforeLength code points; an unpaired surrogate yields -1
            start = selectionStart;
            int remaining = Math.max(beforeLength, 0);
            int length = editable.length();
            backward:
            {
                if (start >= 0 && length >= start && remaining >= 0) {
                    invalidBackward:
                    while (true) {
                        boolean pendingPair = false;
                        while (true) {
                            if (remaining == 0) {
                                break backward;
                            }
                            // Running off the start stops at 0 with the count unmet, unless a low
                            // surrogate is still waiting for its high half.
                            if (--start < 0) {
                                if (pendingPair) {
                                    break invalidBackward;
                                }
                                start = 0;
                                break backward;
                            }
                            char charAt = editable.charAt(start);
                            if (pendingPair) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break invalidBackward;
                                }
                                remaining--;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remaining--;
                                continue;
                            }
                            if (Character.isHighSurrogate(charAt)) {
                                break invalidBackward;
                            }
                            // A low surrogate found here must have a high surrogate right before
                            // it, and the next step checks that.
                            pendingPair = true;
                        }
                    }
                }
                start = -1;
            }
            // Step forward over afterLength code points; an unpaired surrogate yields -1
            end = selectionEnd;
            remaining = Math.max(afterLength, 0);
            length = editable.length();
            forward:
            {
                if (end >= 0 && length >= end && remaining >= 0) {
                    invalidForward:
                    while (true) {
                        boolean pendingPair = false;
                        while (true) {
                            if (remaining == 0) {
                                break forward;
                            }
                            // Reaching the end of the text stops short, except in the middle of a
                            // pair.
                            if (end >= length) {
                                if (pendingPair) {
                                    break invalidForward;
                                }
                                break forward;
                            }
                            char charAt = editable.charAt(end);
                            if (pendingPair) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    break invalidForward;
                                }
                                end++;
                                remaining--;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                end++;
                                remaining--;
                                continue;
                            }
                            if (Character.isLowSurrogate(charAt)) {
                                break invalidForward;
                            }
                            // A high surrogate is consumed now, and its low half must follow.
                            end++;
                            pendingPair = true;
                        }
                    }
                }
                end = -1;
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode only clamps to the text. Cursor 5, before 3 and after 10 in 8 chars gives
            // 2..8.
            start = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Nothing is deleted unless a span lies in the range. The range then widens to cover every
        // such span entirely.
        EditSpan[] editSpanArr = editable.getSpans(start, end, EditSpan.class);
        if (editSpanArr != null && editSpanArr.length > 0) {
            int spanCount = editSpanArr.length;
            for (int index = 0; index < spanCount; index++) {
                EditSpan editSpan = editSpanArr[index];
                int spanStart = editable.getSpanStart(editSpan);
                int spanEnd = editable.getSpanEnd(editSpan);
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            // Clamping keeps the delete inside the text even if a span bound is -1 or past the
            // end.
            int deleteStart = Math.max(start, 0);
            int deleteEnd = Math.min(end, editable.length());
            // The batch edit lets the input method see the deletion as one change.
            inputConnection.beginBatchEdit();
            editable.delete(deleteStart, deleteEnd);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    */
    /**
     * Backspace (forwardDelete false) removes a span ending at the cursor, and forward delete
     * removes one starting there. A cursor strictly inside a span removes it either way. Only the
     * first matching span goes. Any modifier key or a non-collapsed selection leaves the text
     * alone.
     */
    /*
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (isInvalidSelection(selectionStart, selectionEnd)) {
            return false;
        }
        EditSpan[] editSpanArr = editable.getSpans(selectionStart, selectionEnd, EditSpan.class);
        if (editSpanArr != null && editSpanArr.length > 0) {
            int length = editSpanArr.length;
            for (int i = 0; i < length; i++) {
                EditSpan editSpan = editSpanArr[i];
                int spanStart = editable.getSpanStart(editSpan);
                int spanEnd = editable.getSpanEnd(editSpan);
                if ((!forwardDelete ? spanEnd == selectionStart : spanStart == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    // Retries with the caller's identity cleared when the first attempt is denied.
    public static Object callWithClearedIdentity(ThrowingSupplier supplier) {
        try {
            return supplier.get();
        } catch (SecurityException e) {
            // Only a SecurityException triggers the retry, and a second one propagates. Restoring
            // in finally limits the cleared identity to the retry, even if it throws.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return supplier.get();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }
    
    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /**
     * Flags are captured on the calling thread before the executor runs the task, so the log
     * carries the caller's context.
     */
    /*
    public static void logAsyncWithThrowable(Level level, Executor executor, Throwable throwable, String message, Object... args) {
        final LogEvent logEvent = new LogEvent(level, throwable, message, args, 12);
        int logFlags = LogFlags.value;
        final Flags flags = Dispatchers.current();
        Tag tag = new Tag();
        executor.execute(new LogTask(tag, flags, logEvent, 1));
    }
    
    public static void logAsync(Level level, Executor executor, String message, Object... args) {
        logAsyncWithThrowable(level, executor, null, message, args);
    }

    */
    /**
     * Returns a copy with each present timestamp reduced by offset. A field whose presence bit (2,
     * 4 or 8) is clear stays unset. For example, firstTimestamp 1500 with offset 1000 becomes 500,
     * and results can go negative.
     */
    /*
    public static EventTiming shiftTimestamps(EventTiming timing, long offset) {
        ProtoBuilder builder = timing.toBuilder();
        if ((timing.bitField & 2) != 0) {
            long shifted = timing.firstTimestamp - offset;
            // copyOnWrite before the first write keeps the input message unchanged.
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            EventTiming instance = (EventTiming) builder.instance;
            instance.bitField |= 2;
            instance.firstTimestamp = shifted;
        }
        if ((timing.bitField & 4) != 0) {
            long shifted = timing.secondTimestamp - offset;
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            EventTiming instance = (EventTiming) builder.instance;
            instance.bitField |= 4;
            instance.secondTimestamp = shifted;
        }
        if ((timing.bitField & 8) != 0) {
            long shifted = timing.thirdTimestamp - offset;
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            EventTiming instance = (EventTiming) builder.instance;
            instance.bitField |= 8;
            instance.thirdTimestamp = shifted;
        }
        return (EventTiming) builder.build();
    }

    */
}
