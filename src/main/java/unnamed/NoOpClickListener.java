package unnamed;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

  /**
   * Clicks are consumed with no effect; setting this listener still makes the view clickable.
   */
  @Override
  public final void onClick(View v) {
      // Intentionally empty.
  }
}
