package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.google.android.apps.soundpicker.activity.PickerActivity;

public class InjectedPickerActivity extends AppCompatActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager component;
  private final Object lock = new Object();

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = new ActivityComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  /**
   * Injection runs before super.onCreate so the activity's fields are set before the superclass's
   * onCreate runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Object generated = generatedComponent();
    PickerActivity activity = (PickerActivity) this;
    ((PickerComponent) generated).injectPicker(activity);
    super.onCreate(savedInstanceState);
  }
}
