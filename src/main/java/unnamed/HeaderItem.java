/*
 * List item carrying a ringtone type; its view type and its id return the same fixed constant.
 */
package unnamed;

public final class HeaderItem extends ListItem {
  public final int ringtoneType;

  public HeaderItem(int ringtoneType) {
    this.ringtoneType = ringtoneType;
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
