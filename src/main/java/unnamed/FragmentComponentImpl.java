/*
 * Fragment-level counterpart of ApplicationComponentImpl. getBindings casts the value of a
 * CachingProviders.wrap supplier over FragmentAdapter.INSTANCE to Bindings. getFragmentFactory
 * returns a new FragmentEntryFactory(0) on each call.
 */
package unnamed;

public final class FragmentComponentImpl implements ScopeBinding, FragmentEntry, FragmentHook, ComponentType {
    final ContextSupplier provider;

    public FragmentComponentImpl() {
        this.provider = CachingProviders.wrap(FragmentAdapter.INSTANCE);
    }

    @Override
    public final Bindings getBindings() {
        return (Bindings)provider.get();
    }

    @Override
    public final FragmentEntryFactory getFragmentFactory() {
        return new FragmentEntryFactory(0);
    }
}
