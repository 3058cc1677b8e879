package unnamed;

import android.os.Bundle;

import com.google.android.apps.soundpicker.activity.GalleryActivity;

public class InjectedGalleryActivity extends hr implements cjv {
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
    GalleryActivity activity = (GalleryActivity) this;
    ((PickerComponent) generated).injectGallery(activity);
    super.onCreate(savedInstanceState);
  }
}
