package unnamed;

/**
 * Keeps one shared DirectoryProvider at index 0, whose get builds a PrimaryConfig with enabled
 * set.
 */
public final class ProviderHolderZero {
    public static final DirectoryProvider provider = new DirectoryProvider(0);
}
