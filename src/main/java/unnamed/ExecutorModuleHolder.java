/*
 * Holds the one shared ExecutorFactory instance for executor options.
 */
package unnamed;

public final class ExecutorModuleHolder {
    public static final ExecutorFactory EXECUTOR_FACTORY = new ExecutorFactory();
}
