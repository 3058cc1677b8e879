package unnamed;

/** A provider that supplies the memory events rate limit. */
final class MemoryRateLimitProvider implements cov {
  private final cov memoryConfigProvider;

  public MemoryRateLimitProvider(
      cov memoryConfigProvider) {
    this.memoryConfigProvider = memoryConfigProvider;
  }

  @Override
  public final Object a() {
    MemoryConfigurations config = ((MemoryConfigProvider)memoryConfigProvider).a();
    // A disabled configuration yields a rate limit of 0 instead of the configured value.
    return config.isEnabled() ? config.rateLimitPerSecond : 0;
  }
}
