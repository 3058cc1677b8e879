package unnamed;

/**
 * Marker object used as an initial reference value.
 */
final class EmptyState {
  /**
   * The single shared instance, since the constructor is private. Compare it by identity.
   */
  static final EmptyState INSTANCE = new EmptyState();

  private EmptyState() {}
}
