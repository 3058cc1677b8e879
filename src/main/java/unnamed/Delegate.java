package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The runtime type of value depends on the constructor used. Each method casts value to its own
 * type, so a method called on an instance from a different constructor throws ClassCastException.
 */
public final class Delegate {

    public final Object value;

    private static volatile Delegate instance;

    /**
     * This is double-checked locking; volatile makes the instance fully visible to other threads
     * once it is assigned.
     */
    public static Delegate getInstance() {
        if (instance == null) {
            synchronized (Delegate.class) {
                if (instance == null) {
                    instance = new Delegate();
                }
            }
        }
        return instance;
    }

    private Delegate() {
        value = new CopyOnWriteArrayList();
    }

    public Delegate(Object value) {
        this.value = value;
    }

    /**
     * The byte[] arguments here and in the similar constructors are ignored and only select the
     * overload.
     */
    public Delegate(Object value, byte[] bytes) {
        this.value = value;
    }

    public Delegate(Provider objectHolder) {
        // getClass() throws NullPointerException on a null holder, so it acts as a null check.
        objectHolder.getClass();
        this.value = objectHolder;
    }

    public Delegate(Provider objectHolder, byte[] bytes) {
        objectHolder.getClass();
        this.value = objectHolder;
    }

    public Delegate(Provider objectHolder, byte[] bytes, byte[] moreBytes) {
        objectHolder.getClass();
        this.value = objectHolder;
    }

    public Delegate(byte[] first, byte[] second, byte[] third, byte[] fourth) {
        value = new AtomicInteger();
    }

    public Delegate(char[] chars) {
        value = new AtomicLong();
    }

    public Delegate(short[] shorts) {
        value = new ArrayList<>();
    }

    public final long addAndGet(long input) {
        return ((AtomicLong) value).addAndGet(input);
    }

    public final int checkPermission(String permission) {
        return ((Context) value).checkCallingOrSelfPermission(permission);
    }

    public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) value).getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) value).getPackageManager().getPackageInfo(packageName, flags);
    }

    public final void setField(Object target, Object newValue) {
        try {
            ((Field)value).set(target, newValue);
        } catch (IllegalAccessException ia) {
            // The constructor taking a Field made it accessible, so this exception is not
            // expected.
            throw new AssertionError(ia);
        }
    }

    public final void increment() {
        ((AtomicInteger)value).incrementAndGet();
    }

    public final int getCount() {
        return ((AtomicInteger)value).get();
    }

    public final boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager)((Provider) value).get()).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final boolean isVibrateOn() {
        // A missing setting counts as on.
        return Settings.System.getInt(((Context) value).getContentResolver(), "vibrate_on", 1) == 1;
    }

    public final ImmutableList loadSoundCollections(int type, int resId) {
        ImmutableList.Builder collItems = ImmutableList.builder();
        try {
            Context context = (Context) value;
            XmlResourceParser resParser = context.getResources().getXml(resId);
            int ev = resParser.next();
            // Skips ahead to the first START_TAG (2) or END_DOCUMENT (1).
            while (ev != 2 && ev != 1)
                ev = resParser.next();
            // A root other than "collection" yields an empty list.
            if (!"collection".equals(resParser.getName()))
                return collItems.build();
            AttributeSet attrs = Xml.asAttributeSet(resParser);
            int depth = resParser.getDepth();
            while (true) {
                ev = resParser.next();
                // Stops at the end of the document or at an END_TAG (3) at or above the root's
                // depth, which closes the collection.
                if (ev == 1 || ev == 3 && resParser.getDepth() <= depth)
                    break;
                if (ev == 2) {
                    TypedArray typedArray = context.obtainStyledAttributes(attrs, CollectionAttrs.ATTRS);
                    try {
                        int soundRes = typedArray.getInteger(2, -1);
                        int nameId = typedArray.getResourceId(1, -1);
                        String seq = typedArray.getString(3);
                        String soundName = typedArray.getString(0);
                        // Entries missing either required attribute are skipped.
                        if (soundRes != -1 && nameId != -1)
                            collItems.add(new CollectionEntry(soundRes, soundName, type, nameId, seq));
                    } finally {
                        typedArray.recycle();
                    }
                }
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.e("SoundPicker", "Could not parse collections", e);
        }
        return collItems.build();
    }

    public final MediaScanner createFileCache(File file, DownloadCallback2 downloadCallback) {
        return new MediaScanner((Context) ((Provider) value).get(), Objects.requireNonNull(file), downloadCallback);
    }

    public final void onCreate() {
        value.getClass().getSimpleName();
    }

    public final void onDestroy() {
        value.getClass().getSimpleName();
    }

    public static final void onRebind(Intent intent) {
        if (intent == null)
            Log.e("FA", "onRebind called with null intent");
        else
            intent.getAction();
    }

    public static final void onUnbind(Intent intent) {
        if (intent == null)
            Log.e("FA", "onUnbind called with null intent");
        else
            intent.getAction();
    }

    public static byte[] readResponse(HttpURLConnection connection) throws IOException {
        InputStream stream = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            stream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = stream.read(buffer);
                // read returns -1 at end of stream. A non-positive result ends the loop, and the
                // bytes gathered so far are returned.
                if (read <= 0) {
                    return output.toByteArray();
                }
                output.write(buffer, 0, read);
            }
        } finally {
            // Only the stream is closed here; the connection itself stays as it is.
            if (stream != null) {
                stream.close();
            }
        }
    }

    public final String join(Iterable iterable) {
        Iterator it = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        appendTo(sb, it);
        return sb.toString();
    }

    /**
     * value is placed only between elements, never before the first or after the last. An empty
     * iterator appends nothing.
     */
    public final void appendTo(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                ((Appendable) sb).append(toCharSequence(it.next()));
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) value);
                    ((Appendable) sb).append(toCharSequence(it.next()));
                }
            }
        } catch (IOException e) {
            // Appending to a StringBuilder does not throw IOException, so reaching this point
            // would be unexpected.
            throw new AssertionError(e);
        }
    }

    static final CharSequence toCharSequence(Object o) {
        // A null element throws NullPointerException.
        o.getClass();
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return o.toString();
    }

    public Delegate(Field field) {
        value = field;
        // Making the field accessible once here lets setField write it without failing access
        // checks.
        field.setAccessible(true);
    }

}
