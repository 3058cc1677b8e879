/*
 * Finds the picker's bar views once and gives callers direct access to them, plus two helpers for
 * the button row.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.apps.soundpicker.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The bar views of sound_picker_activity: the two-button row at the bottom, the close button and
 * the collapsing toolbar.
 */
public final class BottomBarHolder {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton actionButton;
    public final CollapsingToolbarLayout toolbar;
    private final View buttonRow;

    /**
     * Must run after the activity's content view is set; an id missing from the layout leaves its
     * field null.
     */
    public BottomBarHolder(Activity activity) {
        this.primaryButton = activity.findViewById(R.id.primary_button);
        this.secondaryButton = activity.findViewById(R.id.secondary_button);
        this.actionButton = activity.findViewById(R.id.action_button);
        this.toolbar = activity.findViewById(R.id.collapsing_toolbar);
        this.buttonRow = activity.findViewById(R.id.button_row);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE and applies it to the whole row, both
     * buttons together.
     */
    public void setButtonsVisibility(int visibility) {
        buttonRow.setVisibility(visibility);
    }

    public void updateLayout() {
        // Requests layout from the root view, so the whole window is measured again, not only the
        // row.
        buttonRow.getRootView().requestLayout();
    }
}
