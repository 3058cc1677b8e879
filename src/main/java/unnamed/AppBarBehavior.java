package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/** Keeps the app bar layout from being dragged. */
public final class AppBarBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override
    public final boolean canDrag(AppBarLayout abl) {
        return false;
    }
}
