/*
 * Binds a TextRowItem's text into the title view and clears that text on recycle, so a reused
 * holder shows no stale text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

/**
 * Shows a row's text and routes any click on the whole row through notifyClick.
 */
public final class TextRowViewHolder extends BaseViewHolder implements View.OnClickListener {
  private final TextView titleView;

  public TextRowViewHolder(View view) {
    super(view);
    titleView = view.findViewById(R.id.title);
    view.setOnClickListener(this);
  }

  @Override
  public void bind(ListItem item, int position, int itemCount) {
    // bind expects a TextRowItem; any other ListItem fails this cast.
    TextRowItem row = (TextRowItem) item;
    String text = row.text;
    titleView.setText(text);
  }

  @Override
  public void recycle() {
    titleView.setText(null);
  }

  @Override
  public void onClick(View view) {
    notifyClick();
  }
}
