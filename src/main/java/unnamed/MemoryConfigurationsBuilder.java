/*
 * Collects MemoryConfigurations fields and checks them in build, which throws
 * IllegalStateException naming every missing required property. The byte[] constructor presets the
 * four bya fields to bxx.a, while the no-argument one leaves them null. The three capture fields
 * are private and are not reassigned after construction.
 */
package unnamed;

public final class MemoryConfigurationsBuilder {
  public Integer rateLimitPerSecond;
  public Boolean recordMetricPerProcess;
  public Boolean forceGcBeforeRecordMemory;
  public Boolean captureMemoryInfo;
  public int enablement;
  public bya metricExtensionProvider;
  private bya captureRssHwm;
  private bya captureOtherProcStatusMetrics;
  private bya captureDebugMetrics;

  public MemoryConfigurationsBuilder() {}

  public MemoryConfigurationsBuilder(byte[] unused) {
    metricExtensionProvider = bxx.a;
    captureRssHwm = bxx.a;
    captureOtherProcStatusMetrics = bxx.a;
    captureDebugMetrics = bxx.a;
  }

  public final void setEnabled(boolean enabled) {
    enablement = Enablement.fromBoolean(enabled);
  }

  public final MemoryConfigurations build() {
    // Each missing name is appended with a leading space. For example, enablement 0 plus a null
    // captureMemoryInfo gives "Missing required properties: enablement captureMemoryInfo".
    String missing;
    if (enablement == 0) {
      missing = " enablement";
    } else {
      missing = "";
    }
    if (rateLimitPerSecond == null) {
      missing = missing.concat(" rateLimitPerSecond");
    }
    if (recordMetricPerProcess == null) {
      missing = missing.concat(" recordMetricPerProcess");
    }
    if (forceGcBeforeRecordMemory == null) {
      missing = missing.concat(" forceGcBeforeRecordMemory");
    }
    if (captureMemoryInfo == null) {
      missing = missing.concat(" captureMemoryInfo");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    // The bya fields are not checked, so null ones pass through unchanged.
    return new MemoryConfigurations(
        enablement,
        rateLimitPerSecond.intValue(),
        recordMetricPerProcess.booleanValue(),
        metricExtensionProvider,
        forceGcBeforeRecordMemory.booleanValue(),
        captureRssHwm,
        captureOtherProcStatusMetrics,
        captureDebugMetrics,
        captureMemoryInfo.booleanValue());
  }
}
