package unnamed;

/** Provides a {@link MetricExtension}. */
public interface ExtensionProvider {
  /**
   * RecordEventTask treats a RuntimeException from here as no extension.
   */
  MetricExtension get();
}
