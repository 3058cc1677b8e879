package unnamed;

public final class EmptyRowItem extends ListItem {
    public EmptyRowItem() {}

    @Override
    public int getViewType() {
        return -7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_empty;
    }

    public EmptyRowItem(int ignored) {
        super(0);
    }
}
