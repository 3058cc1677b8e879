package unnamed;

/**
 * Held by MemoryCleanupController. release never completes normally.
 */
final class ResourceReleaser {
  public void release() {
    // Always throws a NullPointerException.
    throw null;
  }
}
