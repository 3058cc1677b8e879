/*
 * Fragment provider that instantiates a fragment by class name, using the context of the host's
 * callback.
 */
package unnamed;

final class ContextLookup extends FragmentProvider {

    final MenuBuilderHost host;

    public ContextLookup(MenuBuilderHost host) {
        this.host = host;
    }

    @Override
    public SupportFragment createFragment(String str) {
        return SupportFragment.instantiate(host.hostCallback.context, str);
    }
}
