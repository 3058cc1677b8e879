package unnamed;

/**
 * Supplies the metric configurations.
 */
public interface ConfigSupplier {
  /**
   * Implementations decide whether the returned configurations are shared or rebuilt.
   */
  MetricConfigurations get();
}
