/*
 * Static helpers for an Android app: View accessibility delegates, a 64-bit hash over byte arrays,
 * reading text from a raw resource, a null-only atomic array store, a cached process name and a
 * named SharedPreferences file. The hash path starts at cityHash64, which picks a branch by input
 * length and reads the bytes through readLongLittleEndian and readIntLittleEndian. It mixes those
 * values with shiftMix, weakHashWithSeeds and hashCombine, which it alone calls. The only shared
 * state is the static processName cache, filled on first use; no helper needs another to be called
 * first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AppUtils {
    /**
     * Holds the process name after the first getProcessNameCached call that returned non-null, and
     * stays null until then.
     */
    private static String processName;

   /**
    * This and the next four helpers forward directly to the matching View accessibility methods
    * with no checks, so a null view throws NullPointerException.
    */
   static void setAccessibilityHeading(View view, boolean heading) {
       view.setAccessibilityHeading(heading);
    }

   static void setAccessibilityPaneTitle(View view, CharSequence charSequence) {
       view.setAccessibilityPaneTitle(charSequence);
    }

    static boolean isAccessibilityHeading(View view) {
        return view.isAccessibilityHeading();
    }

    static CharSequence getPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

   static boolean isScreenReaderFocusable(View view) {
            return view.isScreenReaderFocusable();
    }
    
    /**
     * XORs the top 17 bits down into the low bits so high-order entropy reaches them. For example,
     * 1L << 47 becomes (1L << 47) ^ 1.
     */
    private static long shiftMix(long value) {
        return value ^ (value >>> 47);
    }

    /**
     * Reads four little-endian longs from offset through offset + 31, so offset + 32 must not
     * exceed bytes.length. Both slots of output are overwritten, which is how cityHash64 replaces
     * its v and w pairs in place.
     */
    private static void weakHashWithSeeds(byte[] bytes, int offset, long seedA, long seedB, long[] output) {
        long readLongLittleEndian = readLongLittleEndian(bytes, offset);
        long readLongLittleEndian2 = readLongLittleEndian(bytes, offset + 8);
        long readLongLittleEndian3 = readLongLittleEndian(bytes, offset + 16);
        long readLongLittleEndian4 = readLongLittleEndian(bytes, offset + 24);
        long first = seedA + readLongLittleEndian;
        long sum = first + readLongLittleEndian2 + readLongLittleEndian3;
        // The second result mixes the fourth word with seedB and the seeded first word, using two
        // different rotations so neither half is a plain sum.
        long rotateRight = Long.rotateRight(readLongLittleEndian4 + (seedB + first), 21) + Long.rotateRight(sum, 44);
        output[0] = sum + readLongLittleEndian4;
        output[1] = rotateRight + first;
    }

    /**
     * Casting inside the try means a non-AutoCloseable argument (ClassCastException) or null
     * (NullPointerException) is caught and rethrown like a close failure. Every throwable, checked
     * ones included, propagates unchanged through rethrow without being declared.
     */
    public static void closeQuietly(Object closeable) {
        try {
            ((AutoCloseable) closeable).close();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Maps 0 to 6 and 1 through 5 to themselves. Any other value, negatives included, gives 0; for
     * example, 7 returns 0.
     */
    public static int indexToType(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return i != 5 ? 0 : 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 6;
    }

    /**
     * Skips offset bytes, then reads at most maxLength bytes, or the whole rest when maxLength is
     * zero or negative, and decodes them as UTF-8. Both limits count bytes, so a cut inside a
     * multi-byte sequence decodes to replacement characters. An IOException becomes a
     * RuntimeException.
     */
    public static String readRawText(Context context, String name, final long offset, int maxLength) {
        int read;
        final Resources resources = context.getApplicationContext().getResources();
        // The raw resource is looked up by name in the package that owns a fixed resource id, not
        // the context's package name. An unknown name gives identifier 0, which openRawResource
        // rejects with Resources.NotFoundException.
        final InputStream stream = resources.openRawResource(resources.getIdentifier(name, "raw", resources.getResourcePackageName(2131361996)));
        final byte[] buffer = new byte[1024];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (stream) {
            stream.skip(offset);
            if (maxLength <= 0) {
                maxLength = Integer.MAX_VALUE;
            }
            // Each read asks for at most the bytes still allowed and never more than the 1024-byte
            // buffer. With maxLength 1500 the first read asks for 1024 and the next for the
            // remaining 476. The loop stops at the limit or at end of stream.
            while (maxLength > 0 && (read = stream.read(buffer, 0, Math.min(maxLength, 1024))) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
                maxLength -= read;
            }
            stream.close();
            try {
                // The charset is passed by name, and this form declares
                // UnsupportedEncodingException even though UTF-8 is always present.
                return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Unsupported encoding UTF8. This should always be supported.", e);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to read license or metadata text.", e);
        }
    }

    /**
     * Stores obj only if slot i is null and returns true when this call installed it. A failed
     * compare-and-set is retried only while the slot still reads null; once another value is
     * present the method returns false and leaves that value.
     */
    public static boolean setIfNull(AtomicReferenceArray atomicReferenceArray, int i, Object obj) {
        do {
            if (atomicReferenceArray.compareAndSet(i, null, obj)) {
                return true;
            }
        } while (atomicReferenceArray.get(i) == null);
        return false;
    }

    public static String getProcessNameCached() {
        String name = processName;
        if (name != null) {
            return name;
        }
       // The cache is written without locking, so concurrent first callers may each query
       // Application.getProcessName. A null result is not kept, so the next call asks again.
       processName = Application.getProcessName();
        return processName;
    }
    
    /**
     * Opens the private preferences file with this fixed name. Android returns the same
     * SharedPreferences instance for a given name within the process.
     */
    public static SharedPreferences getStickyAccountPreferences(final Context context) {
        return context.getSharedPreferences("PhenotypeStickyAccount", Context.MODE_PRIVATE);
    }

    public AppUtils() {
    }

    /**
     * The int argument is ignored, so this builds the same empty instance as the no-argument
     * constructor.
     */
    public AppUtils(int value) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(th) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
 
    /**
     * Chooses one of six mixing schemes by length: 0, 1 to 3, 4 to 7, 8 to 16, 17 to 32, 33 to 64
     * and over 64. Reads near both ends overlap for shorter inputs, so every byte affects the
     * result without any padding. Most branches use a multiplier of 2 * length plus a fixed
     * constant, so equal prefixes of different lengths diverge.
     */
    public static long cityHash64(final byte[] bytes) {
        final int length = bytes.length;
        if (length > 32) {
            // For 33 to 64 bytes, eight words are read from offsets 0, 8, 16 and 24 and from
            // length-8, -16, -24 and -32. At 33 bytes these windows overlap heavily.
            if (length <= 64) {
                final long mul = length + length + -7286425919675154353L;
                final long a = readLongLittleEndian(bytes, 0) * -7286425919675154353L;
                final long b = readLongLittleEndian(bytes, 8);
                final long c = readLongLittleEndian(bytes, length - 8) * mul;
                final long d = readLongLittleEndian(bytes, length - 16) * -7286425919675154353L;
                final long y = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d;
                final long z = hashCombine(y, Long.rotateRight(b + -7286425919675154353L, 18) + a + c, mul) + readLongLittleEndian(bytes, length - 24);
                final long e = readLongLittleEndian(bytes, 16) * mul;
                final long f = readLongLittleEndian(bytes, 24);
                final long g = (y + readLongLittleEndian(bytes, length - 32)) * mul;
                return hashCombine(Long.rotateRight(e + f, 43) + Long.rotateRight(g, 30) + z * mul, e + Long.rotateRight(f + a, 18) + g, mul);
            }
            // Longer input runs a loop over 64-byte blocks with three running longs x, y and z and
            // two pairs v and w. The pairs start at zero and are refilled by weakHashWithSeeds.
            final long[] v = new long[2];
            final long[] w = new long[2];
            long x = readLongLittleEndian(bytes, 0) + 95310865018149119L;
            long z = shiftMix(-7956866745689871395L) * -7286425919675154353L;
            long y = 2480279821605975764L;
            int offset = 0;
            while (true) {
                final int last = length - 1;
                // end is the start of the final block, rounded from the last index. For length
                // 100, last is 99 and end is 64, so the loop body runs once. For length 129, end
                // is 128 and the body runs twice.
                final int end = (last >> 6) * 64;
                final long nextX = Long.rotateRight(x + y + v[0] + readLongLittleEndian(bytes, offset + 8), 37) * -5435081209227447693L;
                final long nextY = Long.rotateRight(y + v[1] + readLongLittleEndian(bytes, offset + 48), 42) * -5435081209227447693L;
                final long mixedX = nextX ^ w[1];
                final long addY = readLongLittleEndian(bytes, offset + 40) + v[0];
                x = Long.rotateRight(z + w[0], 33) * -5435081209227447693L;
                weakHashWithSeeds(bytes, offset, v[1] * -5435081209227447693L, mixedX + w[0], v);
                final long seed = x + w[1];
                final long load = readLongLittleEndian(bytes, offset + 16);
                y = nextY + addY;
                weakHashWithSeeds(bytes, offset + 32, seed, load + y, w);
                offset += 64;
                // After the last full pass, tail is last & 63 and lastEnd is the last index. For
                // length 100, tail is 35 and lastEnd is 99, so the closing reads at lastEnd - 63
                // and lastEnd - 31 cover bytes 36 to 99, the final 64 bytes. These overlap earlier
                // blocks instead of padding them.
                if (offset == end) {
                    final int tail = last & 0x3F;
                    final int lastEnd = end + tail;
                    final long zLow = mixedX & 0xFFL;
                    // The closing multiplier depends on the low byte of the mixed state, so it
                    // varies with the data and not only with the length.
                    final long mul = zLow + zLow + -5435081209227447693L;
                    final long w0 = w[0] + tail;
                    final long v0 = v[0] + w0;
                    v[0] = v0;
                    w[0] = w0 + v0;
                    final long finalX = Long.rotateRight(x + y + v0 + readLongLittleEndian(bytes, lastEnd - 55), 37) * mul;
                    final long finalYBase = Long.rotateRight(y + v[1] + readLongLittleEndian(bytes, lastEnd - 15), 42) * mul;
                    final long w1Times9 = w[1] * 9L;
                    final long addFinalY = v[0] * 9L + readLongLittleEndian(bytes, lastEnd - 23);
                    final long finalZ = Long.rotateRight(mixedX + w[0], 33) * mul;
                    final long seedV = v[1] * mul;
                    final long currentW0 = w[0];
                    final long mixedFinalX = finalX ^ w1Times9;
                    weakHashWithSeeds(bytes, lastEnd - 63, seedV, mixedFinalX + currentW0, v);
                    final long seedW = w[1] + finalZ;
                    final long lastLoad = readLongLittleEndian(bytes, lastEnd - 47);
                    final long finalY = finalYBase + addFinalY;
                    weakHashWithSeeds(bytes, lastEnd - 31, seedW, lastLoad + finalY, w);
                    final long hashV = hashCombine(v[0], w[0], mul);
                    final long hashW = hashCombine(v[1], w[1], mul);
                    return hashCombine(hashV + shiftMix(finalY) * -4348849565147123417L + mixedFinalX, hashW + finalZ, mul);
                }
                z = mixedX;
            }
        }
        if (length <= 16) {
            if (length >= 8) {
                final long mul = length + length + -7286425919675154353L;
                final long a = -7286425919675154353L + readLongLittleEndian(bytes, 0);
                final long b = readLongLittleEndian(bytes, length - 8);
                return hashCombine(Long.rotateRight(b, 37) * mul + a, (Long.rotateRight(a, 25) + b) * mul, mul);
            }
            // For 4 to 7 bytes, two 4-byte reads at 0 and length - 4 are widened to unsigned
            // longs. At length 5 they cover bytes 0 to 3 and 1 to 4.
            if (length >= 4) {
                return hashCombine(length + ((readIntLittleEndian(bytes, 0) & 0xFFFFFFFFL) << 3), readIntLittleEndian(bytes, length - 4) & 0xFFFFFFFFL, length + length + -7286425919675154353L);
            }
            // For 1 to 3 bytes, the first, middle (length >> 1) and last bytes are used. At length
            // 1 all three are bytes[0]; at length 3 they are bytes 0, 1 and 2.
            if (length > 0) {
                return shiftMix(((bytes[0] & 0xFF) + ((bytes[length >> 1] & 0xFF) << 8)) * -7286425919675154353L
                        ^ (length + ((bytes[length - 1] & 0xFF) << 2)) * -4348849565147123417L) * -7286425919675154353L;
            }
            // An empty array returns the bare constant with no mixing.
            return -7286425919675154353L;
        }
        else {
            // For 17 to 32 bytes, four words are read at 0, 8, length - 8 and length - 16.
            // Together they cover every byte, overlapping when the length is under 32.
            final long a = readLongLittleEndian(bytes, 0) * -5435081209227447693L;
            final long b = readLongLittleEndian(bytes, 8);
            final long c = readLongLittleEndian(bytes, length - 8);
            final long mul = length + length + -7286425919675154353L;
            return hashCombine(Long.rotateRight(a + b, 43) + Long.rotateRight(c * mul, 30) + readLongLittleEndian(bytes, length - 16) * -7286425919675154353L, a + Long.rotateRight(b + -7286425919675154353L, 18) + c * mul, mul);
        }
    }
    
    /**
     * XORs the inputs, multiplies, then twice folds the top 17 bits down and multiplies again.
     * second enters twice, so swapping the arguments generally changes the result.
     */
    private static long hashCombine(final long first, final long second, final long mul) {
        final long mixed = (first ^ second) * mul;
        final long remixed = (second ^ mixed ^ mixed >>> 47) * mul;
        return (remixed ^ remixed >>> 47) * mul;
    }
    
       private static int readIntLittleEndian(final byte[] src, final int off) {
        // Wrapping with off and 4 sets the position to off, so getInt reads bytes off to off + 3
        // as little-endian. Bytes 01 00 00 00 give 1. An off closer than 4 to the end throws
        // IndexOutOfBoundsException.
        final ByteBuffer wrap = ByteBuffer.wrap(src, off, 4);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getInt();
    }
       private static long readLongLittleEndian(final byte[] src, final int off) {
        final ByteBuffer wrap = ByteBuffer.wrap(src, off, 8);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getLong();
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /*
    public static final void addLifecycleObserver(Activity activity, yk observer) {
        observer.getClass();
        if (activity instanceof yr) {
            ((yr) activity).a().b(observer);
        } else if (activity instanceof yp) {
            ym lifecycle = ((yp) activity).D();
            if (lifecycle instanceof ym) {
                lifecycle.b(observer);
            }
        }
    }

    */
    /*
    public static final void injectLifecycleFragment(Activity activity) {
        zd.Companion.a(activity);
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ze(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    */
    /*
    public static final yl minOf(yl state, yl other) {
        return (other == null || other.compareTo(state) >= 0) ? state : other;
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /*
    public static int resolveMode(int mode) {
        return mode == 1 ? dcp.d() : mode - 2;
    }

    */
   /*
   library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
   */
   /*
   public static void pingUrl(String url) {
        try {
            wc marker = avv.a;
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    Log.w("HttpUrlPinger", "Received non-success response code " + responseCode + " from pinging URL: " + url);
                }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            Log.w("HttpUrlPinger", "Error while parsing ping URL: " + url + ". " + e.getMessage(), e);
        } catch (IOException | RuntimeException e2) {
            Log.w("HttpUrlPinger", "Error while pinging URL: " + url + ". " + e2.getMessage(), e2);
        } finally {
            wc marker = avv.a;
        }
    }

   */
}
