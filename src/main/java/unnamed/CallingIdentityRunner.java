package unnamed;

import android.os.Binder;

/** A utility class for calls that may need the calling identity cleared. */
public class CallingIdentityRunner {
  /**
   * Runs the {@code callable} and returns the result. If a {@code SecurityException} is thrown, the
   * call is made again, but with the calling identity cleared.
   */
  public static Object callWithClearedIdentity(Call callable) {
    try {
      return callable.call();
    } catch (SecurityException unused) {
      // Retried only after a SecurityException. The finally block restores the identity even if
      // the retry throws, so a second SecurityException propagates.
      long identity = Binder.clearCallingIdentity();
      try {
        return callable.call();
      } finally {
        Binder.restoreCallingIdentity(identity);
      }
    }
  }
}
