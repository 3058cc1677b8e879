package unnamed;

import android.view.View;
import android.widget.Button;

import com.google.android.apps.soundpicker.R;

public final class ButtonViewHolder extends BaseViewHolder {
    private final Button actionButton;

    public ButtonViewHolder(View view) {
        super(view);
        this.actionButton = view.findViewById(R.id.button_action);
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        // The listener is attached per bind and removed on recycle, so a recycled holder does not
        // keep it.
        this.actionButton.setOnClickListener(new SoundPickerClickListener(this, null, 6));
    }

    @Override
    public final void recycle() {
        this.actionButton.setOnClickListener(null);
    }
}
