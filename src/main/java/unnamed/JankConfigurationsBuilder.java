/*
 * Mutable field holder for JankConfigurations. Boxed fields stay null until they are set, and the
 * byte[] constructor presets only metricExtensionProvider to bxx.a.
 */
package unnamed;

public final class JankConfigurationsBuilder {
  public int enablement;
  public Boolean monitorActivities;
  public Boolean useAnimator;
  public Integer rateLimitPerSecond;
  public bya metricExtensionProvider;

  public JankConfigurationsBuilder() {}

  public JankConfigurationsBuilder(byte[] unused) {
    metricExtensionProvider = bxx.a;
  }
}
