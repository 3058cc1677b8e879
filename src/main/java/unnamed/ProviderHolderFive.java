package unnamed;

/**
 * Keeps one shared DirectoryProvider at index 5, whose get builds a StorageConfig with deferred
 * set.
 */
public final class ProviderHolderFive {
    public static final DirectoryProvider provider = new DirectoryProvider(5);
}
