/*
 * Feature descriptors for the usage-reporting API, each built from a name, 1L and a boolean. The
 * four usage_and_diagnostics features pass true and the other two pass false.
 */
package unnamed;

public final class UsageFeatures {
    public static final ApiFeature LISTENER;
    public static final ApiFeature CONSENTS;
    public static final ApiFeature CHECK_CONSENTS;
    public static final ApiFeature SETTINGS_ACCESS;
    public static final ApiFeature EL_CAPITAN;
    public static final ApiFeature STATS;
    public static final ApiFeature[] ALL;

    static {
        LISTENER = new ApiFeature("usage_and_diagnostics_listener", 1L, true);
        CONSENTS = new ApiFeature("usage_and_diagnostics_consents", 1L, true);
        CHECK_CONSENTS = new ApiFeature("usage_and_diagnostics_check_consents", 1L, true);
        SETTINGS_ACCESS = new ApiFeature("usage_and_diagnostics_settings_access", 1L, true);
        EL_CAPITAN = new ApiFeature("el_capitan", 1L, false);
        STATS = new ApiFeature("stats", 1L, false);
        // ALL lists all six features in declaration order, so a new feature must be added here as
        // well.
        ALL = new ApiFeature[]{LISTENER, CONSENTS, CHECK_CONSENTS, SETTINGS_ACCESS, EL_CAPITAN, STATS};
    }
}
