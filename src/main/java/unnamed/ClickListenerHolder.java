/*
 * Turns raw RecyclerView touches into row taps: onInterceptTouchEvent feeds every event to a
 * GestureDetector, whose tap and long-press callbacks find the row under the finger and pass its
 * position to listener. listener must be set before the first gesture completes.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the touches on a RecyclerView and reports a tap or a long press on a row to listener.
 * The touches still reach the rows.
 */
public final class ClickListenerHolder extends GestureDetector.SimpleOnGestureListener implements RecyclerView.OnItemTouchListener {
    public ItemClickListener listener;
    private RecyclerView recyclerView;
    private GestureDetector detector;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The detector is made on the first touch, and the RecyclerView seen then is the one
        // eventAt searches from then on.
        if (detector == null) {
            this.recyclerView = recyclerView;
            detector = new GestureDetector(recyclerView.getContext(), this);
        }
        detector.onTouchEvent(event);
        // Returning false never intercepts, so the rows keep receiving their own touches.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        ItemEvent itemEvent = eventAt(event);
        if (itemEvent == null) {
            // No row under the finger, so the tap is left unconsumed.
            return false;
        }
        listener.onClick(itemEvent);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        ItemEvent itemEvent = eventAt(event);
        if (itemEvent != null) {
            listener.onLongClick(itemEvent);
        }
    }

    /** The row under the touch, or null when there is none. */
    private ItemEvent eventAt(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A view under the touch can still have no adapter position, for example while it is being
        // removed; that also gives null.
        int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : new ItemEvent(position);
    }
}
