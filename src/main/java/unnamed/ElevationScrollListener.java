/*
 * Lifts an image view over scrolled list content. After each scroll it applies the given elevation
 * while the list can still scroll up, and zero once the list is back at the top.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ElevationScrollListener extends RecyclerView.OnScrollListener {
  final ImageView imageView;
  final int elevation;

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    imageView.setElevation(recyclerView.canScrollVertically(-1) ? this.elevation : 0);
  }

  public ElevationScrollListener(ImageView imageView, int elevation) {
    super();
    this.imageView = imageView;
    this.elevation = elevation;
  }
}
