/*
 * List row with no content: selection changes are ignored, the view type and the layout both use
 * the placeholder layout, and the superclass receives 0.
 */
package unnamed;

public final class PlaceholderItem extends ListItem {
  @Override
  public final void setSelected(boolean selected) {}

  @Override
  public final int getViewType() {
    var layoutId = R.layout.item_placeholder;
    return layoutId;
  }

  @Override
  public final int getLayoutId() {
    var layoutId = R.layout.item_placeholder;
    return layoutId;
  }

  public PlaceholderItem() {
    super(0);
  }
}
