/*
 * Wraps an immutable set of identifier types and offers three shared instances, built once in the
 * static block: every IdentifierType, none, and ZWIEBACK alone. Membership, equality and hashing
 * all go to the wrapped set, so two instances over the same types behave alike.
 */
package unnamed;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;

public final class IdentifierSet {

    public static final IdentifierSet ALL;

    public static final IdentifierSet NONE;

    public static final IdentifierSet ZWIEBACK_ONLY;
    
    public final ImmutableSet types;

    static {
        final EnumSet complete = EnumSet.allOf(IdentifierType.class);
        ImmutableSet allTypes;
        // Copies the full enum set into an immutable enum set, or uses the shared empty set when
        // the enum has no constants; with the four current constants the result holds all four.
        if (complete instanceof Collection) {
            allTypes = complete.isEmpty() ? RegularImmutableSet.EMPTY : ImmutableEnumSet.asImmutable(EnumSet.copyOf((Collection) complete));
        } else {
            // Copies element by element when no collection view is available.
            Iterator iterator = complete.iterator();
            if (iterator.hasNext()) {
                EnumSet copy = EnumSet.of((Enum) iterator.next());
                Iterators.addAll(copy, iterator);
                allTypes = ImmutableEnumSet.asImmutable(copy);
            } else {
                allTypes = RegularImmutableSet.EMPTY;
            }
        }
        ALL = new IdentifierSet(allTypes);
        NONE = new IdentifierSet(RegularImmutableSet.EMPTY);
        // The empty varargs array means ZWIEBACK is the only element.
        ZWIEBACK_ONLY = new IdentifierSet(
                ImmutableEnumSet.asImmutable(EnumSet.of(IdentifierType.ZWIEBACK, new IdentifierType[0])));
    }

    public IdentifierSet(ImmutableSet types) {
        this.types = types;
    }

    public boolean contains(IdentifierType type) {
        return types.contains(type);
    }

    @Override
    public boolean equals(Object o) {
        // Only the wrapped sets are compared, so separately built instances over the same types
        // are equal.
        return o instanceof IdentifierSet && types.equals(((IdentifierSet) o).types);
    }

    @Override
    public int hashCode() {
        return types.hashCode();
    }
}
