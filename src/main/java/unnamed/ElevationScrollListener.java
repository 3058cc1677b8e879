package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

public final class ElevationScrollListener extends ajj {
  final ImageView imageView;
  final int elevation;

  /**
   * Raised while the list can still scroll up, and flat at the top.
   */
  @Override
  public void a(RecyclerView recyclerView, int dx, int dy) {
    imageView.setElevation(recyclerView.canScrollVertically(-1) ? this.elevation : 0);
  }

  public ElevationScrollListener(ImageView imageView, int elevation) {
    super();
    this.imageView = imageView;
    this.elevation = elevation;
  }
}
