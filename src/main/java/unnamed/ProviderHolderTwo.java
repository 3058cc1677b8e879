package unnamed;

/**
 * Keeps one shared DirectoryProvider at index 2, whose get builds a SamplingConfig with rate 3.
 */
public final class ProviderHolderTwo {
    public static final DirectoryProvider provider = new DirectoryProvider(2);
}
