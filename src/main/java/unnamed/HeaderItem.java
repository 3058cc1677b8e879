package unnamed;

public final class HeaderItem extends ListItem {
  public final int viewType;

  public HeaderItem(int viewType) {
    // Read by VibrationViewHolder.bind to pick the section label.
    this.viewType = viewType;
  }

  @Override
  public final int getViewType() {
    return 2131558463;
  }

  @Override
  public final int getId() {
    return 2131558463;
  }
}
