package unnamed;

import com.google.android.apps.soundpicker.app.ProductionApplication;

public class BaseApplication extends StartupApplication implements cjv {
  private final cjo injector = new cjo(new ApplicationHolder(this));

  @Override
  public final Object J() {
    return injector.J();
  }

  /**
   * Injects before super.onCreate, so the optional service is set before the superclass's onCreate
   * runs; this must be a ProductionApplication.
   */
  @Override
  public final void onCreate() {
    ApplicationInjector binding = ((ApplicationInjector) J());
    ProductionApplication applicationProduction = (ProductionApplication) this;
    binding.inject(applicationProduction);
    super.onCreate();
  }
}
