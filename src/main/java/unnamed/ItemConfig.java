/*
 * Immutable list row that describes a configurable item through sizes, spacing, text, a Uri, an
 * entry list and a frozen item list. The view type is the item's own id and the layout is fixed,
 * so rows with different ids get different view types that share one layout.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class ItemConfig extends ListItem {
  @Override
  public final int getViewType() {
    return id;
  }

  @Override
  public final int getLayoutId() {
    var layoutId = R.layout.item_config;
    return layoutId;
  }

  public final int id;
  public final int type;
  public final int flags;
  public final int width;
  public final int height;
  public final int spacing;
  public final int padding;
  public final int margin;
  public final String title;
  public final String subtitle;
  public final String label;
  public final int count;
  public final long timestamp;
  public final Uri uri;
  public final List entries;
  public final FrozenList items;
public ItemConfig(int id, int type, int flags, String title, String subtitle, Uri uri, int width, int height, int spacing, List entries, int padding, int margin, String label, int count, long timestamp, List list) {
    this.id = id;
    this.type = type;
    this.flags = flags;
    this.title = title;
    this.subtitle = subtitle;
    this.uri = uri;
    this.width = width;
    this.height = height;
    this.spacing = spacing;
    this.entries = entries;
    this.padding = padding;
    this.margin = margin;
    this.label = label;
    this.count = count;
    this.timestamp = timestamp;
    FrozenList items1;
    // A null list becomes the shared empty list rather than null; any other list is copied through
    // FrozenList.copyOf.
    if (list == null) {
      int listFlags = FrozenList.FLAGS;
      items1 = EmptyList.INSTANCE;
    } else {
      items1 = FrozenList.copyOf(list);
    }
    this.items = items1;
  }

  public ItemConfig(int id, int type, int flags, int width, int height, int spacing, int padding, int margin, String label, int count, long timestamp) {
    // The short constructor sets both texts to empty strings, the Uri to Uri.EMPTY and both lists
    // to the empty list, then delegates to the full constructor.
    Uri uri = Uri.EMPTY;
    int listFlags = FrozenList.FLAGS;
    List entries = EmptyList.INSTANCE;
    String title = "";
    String subtitle = "";
    List items = EmptyList.INSTANCE;
    this(id, type, flags, title, subtitle, uri, width, height, spacing, entries, padding, margin, label, count, timestamp, items);
  }
}
