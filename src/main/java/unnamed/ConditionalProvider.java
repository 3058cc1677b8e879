/*
 * Wraps a delegate provider in an Optional2 on each get: mode 0 wraps the provider itself, and any
 * other mode wraps a value fetched from it at that moment.
 */
package unnamed;

public final class ConditionalProvider implements ProviderReference {
    private final int mode;
    private final ProviderReference delegate;

    public ConditionalProvider(ProviderReference ref, int mode, byte[] marker) {
        this.mode = mode;
        // getClass() throws NullPointerException for a null ref, before anything is stored.
        ref.getClass();
        this.delegate = ref;
    }

    @Override
    public final Object get() {
        return mode != 0 ? wrap() : wrap();
    }

    // Mode 0 wraps the provider itself, any other mode wraps the provided value.
    public final Optional2 wrap() {
        if (mode != 0) {
            return Optional2.of(delegate.get());
        }
        return Optional2.of(delegate);
    }

    public ConditionalProvider(ProviderReference ref, int mode) {
        this.mode = mode;
        ref.getClass();
        this.delegate = ref;
    }
}
