/*
 * Builds a shared supplier over EmptyOptional.INSTANCE once, at class load.
 */
package unnamed;

public final class DefaultsHolder {

    public static final ContextSupplier defaultProvider;

    static {
        defaultProvider = InstanceProvider.of(EmptyOptional.INSTANCE);
    }
}
