package unnamed;

/**
 * Keeps one shared DirectoryProvider at index 1, whose get builds a SecondaryConfig with enabled
 * set.
 */
public final class ProviderHolderOne {
    public static final DirectoryProvider provider = new DirectoryProvider(1);
}
