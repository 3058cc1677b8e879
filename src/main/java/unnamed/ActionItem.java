/*
 * List row that carries an integer action code; both its view type and its layout resolve to the
 * action-item layout.
 */
package unnamed;

public final class ActionItem extends ListItem {
  @Override
  public final int getViewType() {
    var layoutId = R.layout.item_action;
    return layoutId;
  }

  @Override
  public final int getLayoutId() {
    var layoutId = R.layout.item_action;
    return layoutId;
  }

  public final int action;

  public ActionItem(int action) {
    this.action = action;
  }
}
