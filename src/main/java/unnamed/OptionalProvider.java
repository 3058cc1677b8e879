/*
 * Rejects a null delegate at construction, then on every get wraps the delegate's current value in
 * a new Optional through Optional.of.
 */
package unnamed;

import j$.util.Optional;

public final class OptionalProvider implements ContextSupplier {

    private final ContextSupplier delegate;

    public OptionalProvider(ContextSupplier delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final Optional get() {
        return Optional.of(this.delegate.get());
    }
}
