/*
 * Reports only failure; success is not signalled through this interface.
 */
package unnamed;

/**
 * Told when saving a sound (an import or a permanent download) fails.
 */
public interface SaveListener {

    void onFailure();
}
