package unnamed;

public final class TextRowItem extends ListItem {
  public final String text;

  public TextRowItem() {
    this.text = "";
  }

  @Override
  public int getViewType() {
    return -6;
  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_text;
  }
}
