/*
 * Value object for jank monitoring settings, with field-wise equals, hashCode and toString. equals
 * requires a non-zero enablement on the receiving side. The no-argument constructor leaves
 * enablement 0 and the provider null, so equals on such an instance throws when it is compared
 * with any other JankConfigurations.
 */
package unnamed;

public final class JankConfigurations {
  /**
   * Private, with no accessor in this class; only equals, hashCode and toString read it.
   */
  private int enablement;
  public boolean monitorActivities;
  public boolean useAnimator;
  public int rateLimitPerSecond;
  public bya metricExtensionProvider;

  public JankConfigurations() {
  }

  public JankConfigurations(int enablement, boolean monitorActivities, boolean useAnimator, int rateLimitPerSecond, bya metricExtensionProvider) {
    this.enablement = enablement;
    this.monitorActivities = monitorActivities;
    this.useAnimator = useAnimator;
    this.rateLimitPerSecond = rateLimitPerSecond;
    this.metricExtensionProvider = metricExtensionProvider;
  }

  public final boolean equals(Object object) {
    if(object == this) {
      return true;
    } else if(object instanceof JankConfigurations) {
      JankConfigurations other = (JankConfigurations)object;
      int otherEnablement = other.enablement;
      // An unset enablement is invalid.
      if(this.enablement == 0) {
        // Throwing null raises NullPointerException. The identity test runs first, so x.equals(x)
        // still returns true.
        throw null;
      } else {
        // The other side matches only with the same enablement. This side's provider must be
        // non-null.
        return otherEnablement == this.enablement && this.monitorActivities == other.monitorActivities && this.useAnimator == other.useAnimator && this.rateLimitPerSecond == other.rateLimitPerSecond && this.metricExtensionProvider.equals(other.metricExtensionProvider);
      }
    } else {
      return false;
    }
  }

  public final int hashCode() {
    // Booleans contribute 1231 or 1237, the values Boolean.hashCode uses. metricExtensionProvider
    // does not enter the hash, so configurations that differ only in provider share a hash, which
    // stays consistent with equals.
    int hash = this.enablement;
    Enablement.validate(hash);
    hash ^= 1000003;
    int monitorActivitiesHash;
    if(this.monitorActivities) {
      monitorActivitiesHash = 1231;
    } else {
      monitorActivitiesHash = 1237;
    }

    int useAnimatorHash;
    if(this.useAnimator) {
      useAnimatorHash = 1231;
    } else {
      useAnimatorHash = 1237;
    }

    return (this.rateLimitPerSecond ^ (useAnimatorHash ^ (hash * 1000003 ^ monitorActivitiesHash) * 1000003) * 1000003) * 1000003 ^ 0x79a31aac;
  }

  public final String toString() {
    String enablementName = Enablement.name(this.enablement);
    boolean monitorActivities = this.monitorActivities;
    boolean useAnimator = this.useAnimator;
    int rateLimitPerSecond = this.rateLimitPerSecond;
    String extensionProvider = String.valueOf(this.metricExtensionProvider);
    int enablementLength = enablementName.length();
    int extensionProviderLength = String.valueOf(extensionProvider).length();
    // The literals total 112 characters. The extra 21 covers two booleans of up to five characters
    // and an int of up to eleven.
    StringBuilder builder = new StringBuilder(enablementLength + 133 + extensionProviderLength);
    builder.append("JankConfigurations{enablement=");
    builder.append(enablementName);
    builder.append(", monitorActivities=");
    builder.append(monitorActivities);
    builder.append(", useAnimator=");
    builder.append(useAnimator);
    builder.append(", rateLimitPerSecond=");
    builder.append(rateLimitPerSecond);
    builder.append(", metricExtensionProvider=");
    builder.append(extensionProvider);
    builder.append("}");
    return builder.toString();
  }
}
