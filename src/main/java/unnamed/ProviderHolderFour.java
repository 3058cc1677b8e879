package unnamed;

/**
 * Keeps one shared DirectoryProvider at index 4, whose get builds an ExtraConfig at level 3.
 */
public final class ProviderHolderFour {
    public static final DirectoryProvider provider = new DirectoryProvider(4);
}
