package unnamed;

import android.view.View;

/**
 * Holder for rows with nothing to show. Bind and recycle change no views.
 */
public final class EmptyRowViewHolder extends BaseViewHolder {
  public EmptyRowViewHolder(View view) {
    super(view);
  }

  @Override
  public void bind(ListItem item, int position, int count) {
    EmptyRowItem row = (EmptyRowItem) item;
  }

  @Override
  public void recycle() {}
}
