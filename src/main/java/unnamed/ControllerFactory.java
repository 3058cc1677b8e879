package unnamed;

public final class ControllerFactory implements cxz {
    private final cyc dependencyProvider;

    public ControllerFactory(cyc dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Delegate a() {
        // Each call builds a new Delegate from the dependency taken from dependencyProvider.
        cwm dependency = cxy.b(dependencyProvider);
        return new Delegate(dependency);
    }
}
