/*
 * Checks that the application Robolectric creates is the production one, that its generated
 * component is an AppComponent, and that the monitor in its monitoring holder was both initialized
 * and started during startup.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.google.android.apps.soundpicker.app.ProductionApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductionApplicationTest {
  @Test
  public void startsInjectedWithTheMonitorStarted() {
    ProductionApplication application = (ProductionApplication) RuntimeEnvironment.getApplication();
    assertTrue(application.generatedComponent() instanceof AppComponent);
    MonitoringHolder holder = (MonitoringHolder) ((StartupApplication) application).monitoring.get();
    assertTrue(holder.monitor.initialized && holder.monitor.started);
  }
}
