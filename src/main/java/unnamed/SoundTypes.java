/*
 * Fixed set of the integer sound type codes 1, 2, 4 and 7.
 */
package unnamed;

public final class SoundTypes {
  public static final IntSet types = IntSet.of(1, 2, 4, 7);
}
