/*
 * Interface for objects that hand out a SharedState instance.
 */
package unnamed;

public interface SharedStateProvider {
    SharedState getSharedState();
}
