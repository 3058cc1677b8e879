/*
 * Supplies the application component: each get wraps the application in a context module and
 * builds a new AppComponent around it.
 */
package unnamed;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ApplicationHolder implements ComponentSupplier {
  public final BaseApplication application;

  public ApplicationHolder(BaseApplication application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return new AppComponent(new ApplicationContextModule(application));
  }
}
