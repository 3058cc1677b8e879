/*
 * Builds new executor options with enablement set to true on each get call.
 */
package unnamed;

public final class ExecutorFactory implements ValueFactory {
    @Override
    public final Object get() {
        ExecutorOptionsBuilder builder = ExecutorOptions.newBuilder();
        builder.enablement = Enablement.of(true);
        return builder.build();
    }
}
