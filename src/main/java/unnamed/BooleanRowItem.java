package unnamed;

public final class BooleanRowItem extends ListItem {
    public final boolean enabled;

    public BooleanRowItem(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getViewType() {
        return -8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_toggle;
    }
}
