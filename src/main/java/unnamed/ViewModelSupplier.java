/*
 * Supplies a RetainedLifecycle by reading, on each get, a provider built from
 * ViewModelLifecycleFactory.INSTANCE. The no-argument constructor throws, so instances come only
 * from the byte[] form.
 */
package unnamed;

public final class ViewModelSupplier implements RetainedLifecycleOwner, ViewModelLifecycleSource, ComponentMarker {
    ProviderReference provider;

    @Override
    public final RetainedLifecycle get() {
        Object factory = provider.get();
        return (RetainedLifecycle) factory;
    }

    public ViewModelSupplier() {
        throw null;
    }

    public ViewModelSupplier(byte[] marker) {
        this.provider = DependencyFactory.provider(ViewModelLifecycleFactory.INSTANCE);
    }
}
