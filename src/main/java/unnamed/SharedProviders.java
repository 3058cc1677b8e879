/*
 * Two shared constant providers: one over EmptyOptional.INSTANCE and one over an empty
 * j$.util.Optional.
 */
package unnamed;

import j$.util.Optional;

public final class SharedProviders {
    public static final ProviderReference defaultCache = ConstantProvider.of(EmptyOptional.INSTANCE);
    public static final ProviderReference optionalEmpty = ConstantProvider.of(Optional.empty());
}
