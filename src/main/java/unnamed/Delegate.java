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

import org.xmlpull.v1.XmlPullParser;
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

    public final ImmutableList loadSoundCollections(int collectionId, int resId) {
        ImmutableList.Builder entries = ImmutableList.builder();
        try {
            Context context = (Context) value;
            try (XmlResourceParser resParser = context.getResources().getXml(resId)) {
            int ev = resParser.next();
            // Skips ahead to the first START_TAG or END_DOCUMENT.
            while (ev != XmlPullParser.START_TAG && ev != XmlPullParser.END_DOCUMENT)
                ev = resParser.next();
            // A root other than "collection" yields an empty list.
            if (!"collection".equals(resParser.getName()))
                return entries.build();
            AttributeSet attrs = Xml.asAttributeSet(resParser);
            int depth = resParser.getDepth();
            while (true) {
                ev = resParser.next();
                // Stops at the end of the document or at an END_TAG at or above the root's
                // depth, which closes the collection.
                if (ev == XmlPullParser.END_DOCUMENT || ev == XmlPullParser.END_TAG && resParser.getDepth() <= depth)
                    break;
                if (ev == XmlPullParser.START_TAG) {
                    TypedArray typedArray = context.obtainStyledAttributes(attrs, CollectionAttrs.ATTRS);
                    try {
                        int trackId = typedArray.getInteger(2, -1);
                        int titleRes = typedArray.getResourceId(1, -1);
                        String subtitle = typedArray.getString(3);
                        String key = typedArray.getString(0);
                        // Entries missing either required attribute are skipped.
                        if (trackId != -1 && titleRes != -1)
                            entries.add(new CollectionEntry(trackId, key, collectionId, titleRes, subtitle));
                    } finally {
                        typedArray.recycle();
                    }
                }
            }
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.e("SoundPicker", "Could not parse collections", e);
        }
        return entries.build();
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

    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /**
     * Every slot starts with a null Holder paired with Trace.NONE. A negative size throws
     * NegativeArraySizeException.
     */
    /*
    public Delegate(int size) {
        Holder[] holders = new Holder[size];
        for (int index = 0; index < size; index++) {
            Trace none = Trace.NONE;
            holders[index] = new Holder(null, none);
        }
        this.value = holders;
    }

    public Delegate(byte[] first, byte[] second) {
        Node node = new Node(8, false);
        Trace none = Trace.NONE;
        this.value = new Holder(node, none);
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public Delegate(byte[] bytes) {
        this((byte[]) null, (byte[]) null);
    }

    */
    /**
     * This sets a back-reference, so output and this wrapper point at each other.
     */
    /*
    public Delegate(CodedOutput output) {
        byte[] emptyBytes = InternalUtil.EMPTY_BYTE_ARRAY;
        this.value = output;
        output.wrapper = this;
    }

    public final Holder holderAt(int index) {
        return ((Holder[]) value)[index];
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public final boolean isCallerInstantApp() {
        // A call from this app's own uid checks this app. Any other caller is checked by its
        // package name, and an unknown uid gives false.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            String nameForUid = ((Context)value).getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return ((Context)value).getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return InstantAppUtils.isInstantApp((Context)value);
    }

    // Head and tail indices are packed into one long; their difference is the element count.
    public final int size() {
        long packed = ((Node)((Holder) value).current).state.value;
        // Bits 0-29 hold the head and bits 30-59 hold the tail. Masking the difference handles
        // wraparound: tail 2, head 1073741822 gives 4.
        return (int)((packed & 0xfffffffc0000000L) >> 30) - (int)(packed & 1073741823) & 1073741823;
    }

    // A frozen node is replaced by its successor and the operation retried.
    public final Object removeFirstOrNull() {
        while (true) {
            Holder node_Holder = (Holder) value;
            Node node = (Node) node_Holder.current;
            Object first = node.removeFirstOrNull();
            // REMOVE_FROZEN means this node no longer accepts removals.
            if (first != Node.REMOVE_FROZEN)
                return first;
            // If another thread already advanced the holder, this CAS fails harmlessly and the
            // loop rereads the current node.
            node_Holder.compareAndSet(node, node.next());
        }
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public final void close() {
        while (true) {
            Holder node_Holder = (Holder) value;
            Node node = (Node) node_Holder.current;
            // This retries on successor nodes until one reports itself closed.
            if (node.close())
                return;
            node_Holder.compareAndSet(node, node.next());
        }
    }

    public final boolean addLast(Object obj) {
        while (true) {
            Holder node_Holder = (Holder) value;
            Node node = (Node) node_Holder.current;
            int result = node.addLast(obj);
            // A result of 0 means the element was added, 1 means move to the next node and retry,
            // and anything else means the element was refused.
            if (result == 0)
                return true;
            if (result != 1)
                return false;
            node_Holder.compareAndSet(node, node.next());
        }
    }

    public Delegate(Context context, byte[] bytes, char[] chars) {
        new ConcurrentHashMap();
        Checks.checkArgument(context != null, "Context cannot be null");
        // Only the application context is kept, so this object does not hold on to a shorter-lived
        // context.
        value = context.getApplicationContext();
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public static Delegate forConsentCode(String code) {
        // Only a code of exactly one character is looked up. Null, empty or longer codes give
        // UNINITIALIZED.
        ConsentState state = !TextUtils.isEmpty(code) && code.length() <= 1 ? ConsentCodes.fromCode(code.charAt(0)) : ConsentState.UNINITIALIZED;
        return new Delegate(state);
    }

    public final boolean isPlayStoreReferrerCompatible() {
        try {
            Delegate packageWrapper = PackageUtils.forContext(((AnalyticsService) value).context);
            if (packageWrapper == null) {
                ((AnalyticsService)value).logger().warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Flag 128 is PackageManager.GET_META_DATA. A missing package throws and ends up as
            // false below.
            PackageInfo pInfo = packageWrapper.getPackageInfo("com.android.vending", 128);
            int version = pInfo.versionCode;
            return version >= 80837300;
        } catch (Exception exception) {
            ((AnalyticsService) value).logger().warning.logWithValue("Failed to retrieve Play Store version for Install Referrer", exception);
            return false;
        }
    }

    public final void recordUri(String uriAuthority, Bundle params) {
        AnalyticsService service = (AnalyticsService) value;
        service.checkOnWorkerThread();
        if (!service.isDisabled()) {
            String queryParams = null;
            // An empty bundle stores nothing, so the stored URI and its time stay unchanged.
            if (params.isEmpty())
                queryParams = null;
            else {
                Uri.Builder builder = new Uri.Builder();
                builder.path(uriAuthority);
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
                queryParams = builder.build().toString();
            }
            if (!TextUtils.isEmpty(queryParams)) {
                service.prefs().storedUri.set(queryParams);
                service.prefs().storedUriTime.set(System.currentTimeMillis());
            }
        }
    }

    public final boolean hasStoredUri() {
        return ((AnalyticsService)value).prefs().storedUriTime.get() > 0;
    }

    public final boolean isStoredUriExpired() {
        // With nothing stored, nothing can be expired.
        if (!hasStoredUri()) return false;
        Object value = this.value;
        long elapsed = System.currentTimeMillis() - ((AnalyticsService) value).prefs().storedUriTime.get();
        return elapsed > ((AnalyticsService) value).config.getLong(null, Flags.STORED_URI_MAX_AGE);
    }

    public static void writeMapEntry(CodedOutput dst, MapEntry mapEntry, Object key, Object value) throws IOException {
        // The key is written as field 1 and the value as field 2. computeMapEntrySize must use the
        // same numbering.
        WireFormatHelper.writeElement(dst, (FieldType) mapEntry.keyType, 1, key);
        WireFormatHelper.writeElement(dst, (FieldType) mapEntry.valueType, 2, value);
    }

    public final void writeBool(int a, boolean b) throws IOException {
        ((CodedOutput) value).writeBool(a, b);
    }

    public final void writeBytes(int a, ByteString bs) throws IOException {
        ((CodedOutput) value).writeBytes(a, bs);
    }

    public final void writeDouble(int a, double d) throws IOException {
        ((CodedOutput) value).writeDouble(a, d);
    }

    */
    /**
     * Enums are written with int32 encoding.
     */
    /*
    public final void writeEnum(int a, int b) throws IOException {
        ((CodedOutput) value).writeInt32(a, b);
    }

    public final void writeFixed32(int a, int b) throws IOException {
        ((CodedOutput) value).writeFixed32(a, b);
    }

    public final void writeFixed64(int a, long b) throws IOException {
        ((CodedOutput) value).writeFixed64(a, b);
    }

    public final void writeFloat(int a, float f) throws IOException {
        ((CodedOutput) value).writeFloat(a, f);
    }

    public final void writeGroup(int a, Object o, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) value;
        MessageLite lite = (MessageLite) o;
        // The group's fields are written between the start-group (3) and end-group (4) tags and go
        // back through this wrapper.
        output.writeTag(a, 3);
        schema.writeTo(lite, this);
        output.writeTag(a, 4);
    }

    public final void writeInt32(int a, int b) throws IOException {
        ((CodedOutput) value).writeInt32(a, b);
    }

    */
    /**
     * int64 and uint64 share the same varint encoding.
     */
    /*
    public final void writeInt64(int a, long b) throws IOException {
        ((CodedOutput) value).writeUInt64(a, b);
    }

    public final void writeMessage(int a, Object o, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) value;
        MessageLite lite = (MessageLite) o;
        // Wire type 2 is length-delimited. The size written here must equal the bytes writeTo
        // produces.
        output.writeTag(a, 2);
        output.writeUInt32NoTag(lite.getSerializedSize(schema));
        schema.writeTo(lite, this);
    }

    public final void writeMessageSetItem(int a, Object o) throws IOException {
        // A ByteString is written as raw bytes; any other value must be a LazyField.
        if (o instanceof ByteString) {
            ByteString bs = (ByteString) o;
            ((CodedOutput) value).writeRawMessageSetExtension(a, bs);
        } else {
            LazyField field = (LazyField) o;
            ((CodedOutput) value).writeMessageSetExtension(a, field);
        }
    }

    public final void writeSFixed32(int a, int b) throws IOException {
        ((CodedOutput) value).writeFixed32(a, b);
    }

    public final void writeSFixed64(int a, long b) throws IOException {
        ((CodedOutput) value).writeFixed64(a, b);
    }

    public final void writeSInt32(int a, int b) throws IOException {
        ((CodedOutput) value).writeSInt32(a, b);
    }

    public final void writeSInt64(int a, long b) throws IOException {
        ((CodedOutput) value).writeSInt64(a, b);
    }

    public final void writeString(int a, String s) throws IOException {
        ((CodedOutput) value).writeString(a, s);
    }

    public final void writeUInt32(int a, int b) throws IOException {
        ((CodedOutput) value).writeUInt32(a, b);
    }

    public final void writeUInt64(int a, long b) throws IOException {
        ((CodedOutput) value).writeUInt64(a, b);
    }

    public final void addRange(Range range) {
        // Empty ranges are rejected before they reach the list.
        Preconditions.checkArgument(!range.isEmpty(), "range must not be empty, but was %s", range);
        ((List)value).add(range);
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public static int computeMapEntrySize(MapEntry entry, Object o, Object p) {
        // The two sizes mirror writeMapEntry's key and value fields.
        return WireFormatHelper.computeElementSize((FieldType) entry.keyType, 1, o) +
                WireFormatHelper.computeElementSize((FieldType) entry.valueType, 2, p);
    }

    public Delegate(AppComponent appComponent) {
        value = appComponent.source;
    }
    */
}
