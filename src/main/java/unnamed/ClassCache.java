/*
 * Memoizes Class lookups in a two-level map, first by ClassLoader and then by class name.
 */
package unnamed;

public class ClassCache {
    public static final int version = 0;

    private static final LoaderMap loaderCache = new LoaderMap();

    /**
     * The first call for a loader creates that loader's inner map. A name miss calls Class.forName
     * with initialize false, so the class's static initializers do not run here. A
     * ClassNotFoundException propagates and caches nothing.
     */
    public static Class loadClass(ClassLoader loader, String name) throws ClassNotFoundException {
        LoaderMap classes = (LoaderMap)loaderCache.get(loader);
        if (classes == null) {
            classes = new LoaderMap();
            loaderCache.put(loader, classes);
        }

        Class cachedClass = (Class)classes.get(name);
        if (cachedClass == null) {
            cachedClass = Class.forName(name, false, loader);
            classes.put(name, cachedClass);
        }

        return cachedClass;
    }

    public TaskHandle findTask(String name) {
        throw null;
    }
}
