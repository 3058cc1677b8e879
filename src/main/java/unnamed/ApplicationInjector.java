/*
 * Lets BaseApplication inject itself without depending on AppComponent's concrete type.
 */
package unnamed;

import com.google.android.apps.soundpicker.app.ProductionApplication;

public interface ApplicationInjector {

  void inject(ProductionApplication application);
}
