package unnamed;

import android.os.Bundle;

import com.google.android.apps.soundpicker.activity.PickerActivity;

public class InjectedPickerActivity extends hr implements cjv {
  private volatile cjj component;
  private final Object lock = new Object();

  @Override
  public final Object J() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = new cjj(this);
        }
      }
    }
    return component.J();
  }

  /**
   * Injection runs before super.onCreate so the activity's fields are set before the superclass's
   * onCreate runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Object generated = J();
    PickerActivity activity = (PickerActivity) this;
    ((PickerComponent) generated).injectPicker(activity);
    super.onCreate(savedInstanceState);
  }
}
