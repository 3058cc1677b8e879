/*
 * Holds first and last slots and a set field. The no-argument constructor puts a ChainSet in that
 * field, while the AppComponent constructor stores the component in the same field.
 */
package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

public final class CollectionWrapper {

    public Object first;
    public Object last;
    public final Object set;

    public CollectionWrapper() {
        this.set = new ChainSet(null);
    }

    /**
     * Throws NoSuchElementException while first is null, and otherwise casts first to Map.Entry.
     */
    public final Map.Entry getFirst() {
        Object first = this.first;
        if (first == null) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return (Map.Entry) first;
    }

    public final boolean contains(Object entry) {
        // getClass throws NullPointerException on a null entry before the set is consulted.
        entry.getClass();
        return ((ChainSet)set).contains(entry);
    }

    public CollectionWrapper(AppComponent config) {
        this.set = config;
    }
}
