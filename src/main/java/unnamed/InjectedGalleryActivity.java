/*
 * Base for GalleryActivity. It lazily creates its activity component manager under double-checked
 * locking and injects the gallery activity through PickerComponent before the superclass onCreate.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.google.android.apps.soundpicker.activity.GalleryActivity;

public class InjectedGalleryActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile, so the unlocked first check cannot see a manager that is only partly built.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object lock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((PickerComponent) generatedComponent()).injectGallery((GalleryActivity) this);
    // Injection comes first, so injected fields are set before any superclass work, including
    // fragment restoration, can use them.
    super.onCreate(savedInstanceState);
  }
}
