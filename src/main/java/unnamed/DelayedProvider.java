/*
 * Wraps a delegate supplier's result in an Optional2, with the mode deciding what goes inside.
 */
package unnamed;

public final class DelayedProvider implements ContextSupplier {

    private final int mode;
    private final ContextSupplier delegate;

    /**
     * The byte[] marker only selects this overload; both constructors store the same state.
     */
    public DelayedProvider(ContextSupplier delegate, int switchValue, byte[] marker) {
        this.mode = switchValue;
        delegate.getClass();
        this.delegate = delegate;
    }

    /**
     * A nonzero mode calls delegate.get() immediately and wraps its value. Mode 0 wraps the
     * delegate itself, leaving the call to get to whoever unwraps the result.
     */
    public final Optional2 resolve() {
        if (mode != 0) {
            return Optional2.of(delegate.get());
        }
        return Optional2.of(delegate);
    }

    @Override
    public final Object get() {
        if (mode != 0) {
            return this.resolve();
        }
        return this.resolve();
    }

    public DelayedProvider(ContextSupplier delegate, int switchValue) {
        this.mode = switchValue;
        delegate.getClass();
        this.delegate = delegate;
    }
}
