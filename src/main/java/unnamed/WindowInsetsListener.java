/*
 * Sets the view's padding to the system window insets on every dispatch, replacing any earlier
 * padding, and returns the insets unconsumed so children still receive them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Pads the picker's root by the system bar insets once the window draws edge to edge. */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
