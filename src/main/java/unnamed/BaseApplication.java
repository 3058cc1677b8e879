/*
 * Owns the application component manager, and in onCreate injects the application through the
 * generated component before the superclass starts.
 */
package unnamed;

import com.google.android.apps.soundpicker.app.ProductionApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public class BaseApplication extends StartupApplication implements GeneratedComponentManager<Object> {
  /**
   * The manager builds its component from ApplicationHolder when generatedComponent first asks for
   * it.
   */
  private final ApplicationComponentManager injector = new ApplicationComponentManager(new ApplicationHolder(this));

  @Override
  public final Object generatedComponent() {
    return injector.generatedComponent();
  }

  @Override
  public final void onCreate() {
    ((ApplicationInjector) generatedComponent()).inject((ProductionApplication) this);
    // Injection runs first, so injected fields are set before superclass onCreate runs.
    super.onCreate();
  }
}
