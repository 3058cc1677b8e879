package unnamed;

/**
 * Keeps one shared DirectoryProvider at index 3, whose get returns Boolean true.
 */
public final class ProviderHolderThree {
    public static final DirectoryProvider provider = new DirectoryProvider(3);
}
