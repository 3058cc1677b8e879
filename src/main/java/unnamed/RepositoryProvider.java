/*
 * Provider that returns a new Delegate on every get call, built from the held reference with both
 * remaining arguments null.
 */
package unnamed;

public final class RepositoryProvider implements Provider {

    private final ProviderReference reference;

    public RepositoryProvider(ProviderReference reference) {
        this.reference = reference;
    }

    @Override
    public final Delegate get() {
        return new Delegate(this.reference, null, null);
    }
}
