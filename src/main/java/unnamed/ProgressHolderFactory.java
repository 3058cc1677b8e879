/*
 * Inflates the radio progress layout into a RadioItemViewHolder, passing the same optional current
 * URI to every holder it makes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;

public final class ProgressHolderFactory implements HolderFactory {

    private final LayoutInflater inflater;
    private final Optional currentUri;

    public ProgressHolderFactory(LayoutInflater inflater, Optional currentUri) {
        this.inflater = inflater;
        this.currentUri = currentUri;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The view type argument is ignored, because the layout is fixed.
        return new RadioItemViewHolder(inflater.inflate(R.layout.view_radio_progress, parent, false), currentUri);
    }
}
