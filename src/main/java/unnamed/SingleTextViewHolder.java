/*
 * Clickable row holder that shows a TextRowItem's text in one label and reports taps through the
 * base class listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

public final class SingleTextViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final TextView titleView;

    public SingleTextViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.label);

        view.setOnClickListener(this);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        // The item must be a TextRowItem, or the cast throws.
        String title = ((TextRowItem) item).text;
        titleView.setText(title);
    }

    @Override
    public void recycle() {
        // Clearing the text stops a recycled row from showing its old label before it is bound
        // again.
        titleView.setText(null);
    }

    @Override
    public void onClick(View view) {
        notifyClick();
    }
}
