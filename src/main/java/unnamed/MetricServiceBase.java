package unnamed;

/**
 * Subclasses implement start. No stop contract is declared here.
 */
public abstract class MetricServiceBase {
  /**
   * Metrics will need to override this method and start any type specific collecting/recording
   * here.
   */
  public abstract void start();
}
