/*
 * Value object for memory metric settings, with field-wise equals and toString, a hashCode over
 * its primitive fields, a default builder and isEnabled. RecordEventTask reads isEnabled,
 * forceGcBeforeRecordMemory and recordMetricPerProcess for each event. MemoryRateLimitProvider
 * turns isEnabled and rateLimitPerSecond into the recorder's rate limit.
 */
package unnamed;

public final class MemoryConfigurations {
  /**
   * Rate limit that defaultConfigurations puts into the builder.
   */
  private static final int DEFAULT_MAX_EVENTS_PER_SECOND = 3;

  /**
   * 0 means unset: build rejects it and equals throws on it. isEnabled is true only for 2.
   */
  private int enablement;

  /**
   * MemoryRateLimitProvider supplies this value when isEnabled is true and 0 otherwise.
   */
  public int rateLimitPerSecond;

  // Whether we should record 1 metric per process.
  public boolean recordMetricPerProcess;

  public bya metricExtensionProvider;

  public boolean forceGcBeforeRecordMemory;

  public bya captureRssHwm;

  public bya captureOtherProcStatusMetrics;

  public bya captureDebugMetrics;

  public boolean captureMemoryInfo;

  /**
   * Leaves enablement 0 and every reference field null, so equals on such an instance throws when
   * it is compared with any other MemoryConfigurations.
   */
  public MemoryConfigurations() {}

  public MemoryConfigurations(
      int enablement,
      int rateLimitPerSecond,
      boolean recordMetricPerProcess,
      bya metricExtensionProvider,
      boolean forceGcBeforeRecordMemory,
      bya captureRssHwm,
      bya captureOtherProcStatusMetrics,
      bya captureDebugMetrics,
      boolean captureMemoryInfo) {
    this.enablement = enablement;
    this.rateLimitPerSecond = rateLimitPerSecond;
    this.recordMetricPerProcess = recordMetricPerProcess;
    this.metricExtensionProvider = metricExtensionProvider;
    this.forceGcBeforeRecordMemory = forceGcBeforeRecordMemory;
    this.captureRssHwm = captureRssHwm;
    this.captureOtherProcStatusMetrics = captureOtherProcStatusMetrics;
    this.captureDebugMetrics = captureDebugMetrics;
    this.captureMemoryInfo = captureMemoryInfo;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof MemoryConfigurations) {
      MemoryConfigurations other = (MemoryConfigurations) object;
      int enablement = this.enablement;
      int otherEnablement = other.enablement;
      // An unset enablement is invalid.
      if (enablement == 0) {
        // Throwing null raises NullPointerException, and the identity test above runs first, so
        // x.equals(x) still returns true. Reference fields are compared with this side's equals,
        // so they must be non-null here.
        throw null;
      }
      return enablement == otherEnablement
          && rateLimitPerSecond == other.rateLimitPerSecond
          && recordMetricPerProcess == other.recordMetricPerProcess
          && metricExtensionProvider.equals(other.metricExtensionProvider)
          && forceGcBeforeRecordMemory == other.forceGcBeforeRecordMemory
          && captureRssHwm.equals(other.captureRssHwm)
          && captureOtherProcStatusMetrics.equals(other.captureOtherProcStatusMetrics)
          && captureDebugMetrics.equals(other.captureDebugMetrics)
          && captureMemoryInfo == other.captureMemoryInfo;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int enablement = this.enablement;
    Enablement.validate(enablement);
    // Each of the four bya fields fills its slot with the fixed 0x79a31aac whatever its value.
    // Booleans add 1231 or 1237 as Boolean.hashCode does. Objects that differ only in those
    // providers therefore share a hash.
    return ((((((((enablement ^ 1000003) * 1000003 ^ rateLimitPerSecond) * 1000003
                                    ^ (recordMetricPerProcess ? 1231 : 1237))
                                * 1000003
                            ^ 0x79a31aac)
                        * 1000003
                    ^ (forceGcBeforeRecordMemory ? 1231 : 1237))
                * 1000003
            ^ 0x79a31aac)
        * 1000003
        ^ 0x79a31aac)
        * 1000003
        ^ 0x79a31aac)
        * 1000003
        ^ (captureMemoryInfo ? 1231 : 1237);
  }

  @Override
  public final String toString() {
    String enablementName = Enablement.name(enablement);
    int rateLimitPerSecond = this.rateLimitPerSecond;
    boolean recordMetricPerProcess = this.recordMetricPerProcess;
    String extensionProvider = String.valueOf(metricExtensionProvider);
    boolean forceGcBeforeRecordMemory = this.forceGcBeforeRecordMemory;
    String rssHwm = String.valueOf(captureRssHwm);
    String otherProcStatusMetrics = String.valueOf(captureOtherProcStatusMetrics);
    String debugMetrics = String.valueOf(captureDebugMetrics);
    boolean captureMemoryInfo = this.captureMemoryInfo;
    int enablementLength = enablementName.length();
    int extensionProviderLength = String.valueOf(extensionProvider).length();
    int rssHwmLength = String.valueOf(rssHwm).length();
    int otherProcStatusMetricsLength = String.valueOf(otherProcStatusMetrics).length();
    int debugMetricsLength = String.valueOf(debugMetrics).length();
    // The literals total 223 characters. The extra 26 covers an int of up to eleven characters and
    // three booleans of up to five.
    return new StringBuilder(
            enablementLength
                + 249
                + extensionProviderLength
                + rssHwmLength
                + otherProcStatusMetricsLength
                + debugMetricsLength)
        .append("MemoryConfigurations{enablement=")
        .append(enablementName)
        .append(", rateLimitPerSecond=")
        .append(rateLimitPerSecond)
        .append(", recordMetricPerProcess=")
        .append(recordMetricPerProcess)
        .append(", metricExtensionProvider=")
        .append(extensionProvider)
        .append(", forceGcBeforeRecordMemory=")
        .append(forceGcBeforeRecordMemory)
        .append(", captureRssHwm=")
        .append(rssHwm)
        .append(", captureOtherProcStatusMetrics=")
        .append(otherProcStatusMetrics)
        .append(", captureDebugMetrics=")
        .append(debugMetrics)
        .append(", captureMemoryInfo=")
        .append(captureMemoryInfo)
        .append("}")
        .toString();
  }

  /**
   * Returns the builder unbuilt so callers can override fields. enablement 1 passes build's
   * non-zero check, but isEnabled tests for 2, so building these defaults unchanged yields a
   * disabled configuration. The byte[] constructor has already set the four bya fields to bxx.a.
   */
  public static MemoryConfigurationsBuilder defaultConfigurations() {
    MemoryConfigurationsBuilder builder = new MemoryConfigurationsBuilder(null);
    builder.enablement = 1;
    builder.rateLimitPerSecond = DEFAULT_MAX_EVENTS_PER_SECOND;
    builder.recordMetricPerProcess = false;
    builder.metricExtensionProvider = bxx.a;
    builder.forceGcBeforeRecordMemory = false;
    builder.captureMemoryInfo = true;
    return builder;
  }

  /**
   * When this is false, MemoryRateLimitProvider falls back to a limit of 0, and RecordEventTask
   * logs and skips recording.
   */
  public final boolean isEnabled() {
    if (this.enablement == 2) {
      return true;
    } else {
      return false;
    }
  }
}
