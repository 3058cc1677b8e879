/*
 * Attribute ids that CollectionParser resolves per element; their order fixes the indices it
 * reads.
 */
package unnamed;

public final class CollectionAttrs {

  public static final int[] ATTRS = {
      2130969168,
      2130969252,
      2130969275,
      2130969279,
  };
}
