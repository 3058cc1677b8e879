/*
 * viewType is fixed at construction and chooses which holder class to build. The int passed to
 * createViewHolder is used as the layout to inflate. The second constructor sets kind 4 and
 * supplies the view model, lifecycle owner and store that VibrationViewHolder needs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.apps.soundpicker.R;

public final class ViewHolderFactory implements HolderFactory {

    private final int viewType;
    private final LayoutInflater inflater;
    /**
     * Only the kind-4 constructor sets this field and the two below; for other kinds they stay
     * null.
     */
    private VibrationViewModel viewModel;
    private LifecycleOwner owner;
    private AudioFileStore store;

    public ViewHolderFactory(LayoutInflater inflater, int viewType) {
        this.viewType = viewType;
        this.inflater = inflater;
    }

    /**
     * Makes the vibration intensity rows (kind 4).
     */
    public ViewHolderFactory(LayoutInflater inflater, VibrationViewModel viewModel, LifecycleOwner owner, AudioFileStore store) {
        this(inflater, 4);
        this.viewModel = viewModel;
        this.owner = owner;
        this.store = store;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int layoutId) {
        return switch (viewType) {
            case 0 -> new CountViewHolder(inflater.inflate(layoutId, parent, false));
            case 1 -> {
                // Kind 1 ignores layoutId and always inflates the title thumbnail layout.
                yield new ImageTextViewHolder(
                        inflater.inflate(R.layout.view_item_title, parent, false));
            }
            case 2 -> new HeaderViewHolder(inflater.inflate(layoutId, parent, false));
            case 4 -> new VibrationViewHolder(inflater.inflate(layoutId, parent, false), viewModel, owner, store);
            // Any viewType other than 0, 1, 2 or 4 produces a single-text row.
            default -> new SingleTextViewHolder(inflater.inflate(layoutId, parent, false));
        };
    }

}
