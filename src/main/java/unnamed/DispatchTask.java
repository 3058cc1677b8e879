/*
 * Runs one deferred step chosen by type, reading target, payload and index in a different way for
 * each type. Type 0 hands a stored result to a LauncherRegistry callback or keeps it as a pending
 * result. Type 1 applies a typeface to a TextView, type 2 reports a failed intent-sender request,
 * type 3 scrolls a ScrollView to the line holding a text offset, and type 4 calls ak on a
 * BottomSheetBehavior. Any other type passes a Parcel to a OneWayTransport. Callers must pair each
 * type with a constructor whose argument order matches, because run() casts the fields without
 * checks.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.Layout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DispatchTask implements Runnable
{

    /**
     * type selects the branch in run(). A constructor whose field layout does not match the type
     * leads to a ClassCastException in that branch.
     */
    private final int type;
    public final Object target;
    public final Object payload;
    /**
     * index is passed straight through to the branch: a request code for types 0 and 2, a text
     * offset for 3, a state for 4 and a transaction code for any other type.
     */
    public final int index;


    public DispatchTask(TextView textview, Typeface typeface, int index, int type)
    {
        this.type = type;
        target = textview;
        payload = typeface;
        this.index = index;
    }

    @Override 
    public final void run()
    {
        if (type != 0)
        {
            if (type == 1)
            {
                int value = index;
                Object typefaceValue = payload;
                Typeface typeface = (Typeface)typefaceValue;

                TypefaceHelper.apply((TextView)target, typeface, value);

            }
            else
            if (type == 2)
            {
                // The intent carries the exception as a Serializable extra. It is dispatched with
                // result code 0, which is Activity.RESULT_CANCELED.
                String action = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
                Intent baseIntent = (new Intent()).setAction(action);
                String extraName = "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION";
                Object exception = payload;
                Serializable serializable = (Serializable)exception;
                Intent intent = baseIntent.putExtra(extraName, serializable);
                int requestCode = index;
                LauncherRegistry launcherRegistry = (LauncherRegistry)target;
                launcherRegistry.dispatchResult(requestCode, 0, intent);
            }
            else
            {
                if (type != 3)
                {
                    if (type == 4)
                    {
                        int state = index;
                        Object sheetView = payload;
                        View bottomSheetView = (View)sheetView;
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)target;
                        bottomSheetBehavior.ak(bottomSheetView, state, false);
                        return;
                    }

                    // Every type outside 0 to 4 ends up here, negative values included. A false
                    // return and any thrown Exception are both logged at FINEST and swallowed, so
                    // the caller never sees the transaction fail.
                    Object transaction = payload;
                    int code = index;

                    try
                    {
                        Object transport = target;

                        Parcel parcel = (Parcel)transaction;

                        if (!((OneWayTransport)transport).handleTransaction(code, parcel))
                        {
                            Logger logger = OneWayTransport.logger;
                            Level level = Level.FINEST;
                            logger.logp(
                                level,
                                "io.grpc.binder.internal.OneWayBinderProxy$InProcessImpl",
                                "transact",
                                "A oneway transaction was not understood - ignoring"
                            );
                        }
                    }
                    catch (Exception e)
                    {
                        OneWayTransport.logger.logp(
                            Level.FINEST,
                            "io.grpc.binder.internal.OneWayBinderProxy$InProcessImpl",
                            "transact",
                            "A oneway transaction threw - ignoring",
                            e
                        );
                    }

                    return;
                }

                int id = 2131362092;
                TextScreen screen = (TextScreen)target;
                TextView textView = (TextView)screen.findViewById(id);
                Layout layout = textView.getLayout();

                // getLayout() is null until the TextView has been laid out; in that case the step
                // does nothing.
                if (layout != null)
                {
                    int offset = index;
                    Layout lineLayout = layout;
                    // For example, an offset that falls in the third line gives getLineTop(2),
                    // which is that line's top in pixels. The ScrollView then moves to that y,
                    // with x kept at 0.
                    int lineTop = lineLayout.getLineTop(lineLayout.getLineForOffset(offset));
                    Object scrollTarget = payload;
                    ScrollView scrollView = (ScrollView)scrollTarget;
                    scrollView.scrollTo(0, lineTop);

                }

                return;
            }

            return;

        }
        else
        {
            // Here payload holds the registry and target holds the SoundCache with the result, as
            // set by the last constructor.
            int requestCode = index;
            Object registryValue = payload;
            Integer registryKey = Integer.valueOf(requestCode);

            LauncherRegistry launcherRegistry = (LauncherRegistry) registryValue;
            String key = (String)launcherRegistry.keysByRequestCode.get(registryKey);


            // A request code with no registered key is ignored.
            if (key != null)
            {
                LauncherRegistryEntry entry = (LauncherRegistryEntry) ((Map)launcherRegistry.registeredEntries).get(key);

                Object callback;
                if (entry != null)
                {
                    callback = entry.callback;
                }
                else
                {
                    callback = null;
                }

                SoundCache soundCache = ((SoundCache)target);
                Object result = soundCache.value;

                // The result is delivered only if removing the key from launchedKeys succeeds.
                // This limits delivery to once per launch, and a key that is missing from that set
                // drops the result.
                if (callback != null)
                {
                    Object entryCallback = entry.callback;
                    Collection collection = (Collection) launcherRegistry.launchedKeys;

                    String launchedKey = key;

                    if (collection.remove(launchedKey))
                    {
                        ResultListener resultListener = (ResultListener) entryCallback;
                        ResultListener listener = resultListener;
                        Object delivered = result;
                        listener.onResult(delivered);
                    }
                }
                else
                {
                    ((Map)launcherRegistry.pendingResults).remove(key);
                    // With no callback registered, any older pending result for the key is
                    // discarded and this result is kept in parsedPendingResults.
                    launcherRegistry.parsedPendingResults.put(key, result);
                }
            }

        }
        return;
    }

    public DispatchTask(Object target, int index, Object payload, int type)
    {
        this.type = type;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    public DispatchTask(BottomSheetBehavior behavior, View view, int index, int type)
    {

        this.type = type;
        payload = view;
        this.index = index;
        target = behavior;
    }

    /**
     * Stores registry as payload and cache as target, which is the layout that type 0 reads.
     */
    public DispatchTask(LauncherRegistry registry, int index, SoundCache cache, int type)
    {
        this.type = type;
        payload = registry;
        this.index = index;
        target = cache;
    }
}
