/*
 * Holds one shared DirectoryProvider, created once when the class loads.
 */
package unnamed;

public final class PickerConstants {

  public static final DirectoryProvider executor = new DirectoryProvider(9);
}
