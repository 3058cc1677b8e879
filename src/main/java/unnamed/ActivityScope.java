/*
 * Holds the AppComponent and ViewComponentBuilder that created it; activity stays null until a
 * caller assigns it.
 */
package unnamed;

import android.app.Activity;

public final class ActivityScope {
    public final ViewComponentBuilder store;
    public Activity activity;
    public final AppComponent owner;

    public ActivityScope(AppComponent owner, ViewComponentBuilder store) {
        this.owner = owner;
        this.store = store;
    }
}
