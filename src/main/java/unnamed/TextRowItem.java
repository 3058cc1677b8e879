/*
 * A list row shown with the text layout under the fixed ID -6. Its only constructor leaves the
 * text empty.
 */
package unnamed;

import com.google.android.apps.soundpicker.R;

public final class TextRowItem extends ListItem {
  public final String text;

  public TextRowItem() {
    this.text = "";
  }

  @Override
  public int getId() {
    return -6;
  }

  @Override
  public int getViewType() {
    return R.layout.list_item_text;
  }
}
