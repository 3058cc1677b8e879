/*
 * Mutable options object that holds the consent listener set by SetConsentCallback and cleared by
 * ClearConsentCallback.
 */
package unnamed;

import java.util.Arrays;

public final class ConsentOptions implements ClientOptions {
    public OptionsListener options;

    public ConsentOptions() {
        this.options = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every ConsentOptions equals every other, whatever listener it holds.
        return obj instanceof ConsentOptions;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{getClass()});
    }
}
