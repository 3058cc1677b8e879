package unnamed;

/// Holder of a shared {@link ItemFactory} instance.
public final class CollectionSpecs {
  /**
   * Created once when the class initializes and shared by every user.
   */
  public static final ItemFactory COLLECTION_SPEC = new ItemFactory(11);
}
