package unnamed;

import android.view.View;
import android.widget.Button;

public final class ButtonViewHolder extends ItemViewHolder {
    private final Button actionButton;

    public ButtonViewHolder(View view) {
        super(view);
        this.actionButton = (Button) view.findViewById(R.id.button_action);
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        // The listener is attached per bind and removed on unbind, so a recycled holder does not
        // keep it.
        this.actionButton.setOnClickListener(new ClickListener(this, 6, null));
    }

    @Override
    public final void unbind() {
        this.actionButton.setOnClickListener((View.OnClickListener) null);
    }
}
