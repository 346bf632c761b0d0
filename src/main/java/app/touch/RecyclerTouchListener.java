/*
 * Reports taps and long presses on a RecyclerView's items to a ViewAttachListener. Every event
 * that RecyclerView offers to onInterceptTouchEvent goes to one GestureDetector. A completed tap
 * is reported there as onViewAttached. A long press is reported from the detector's own callback
 * as onViewDetached.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ViewAttachListener;

/**
 * Turns taps and long presses on a RecyclerView's items into ViewAttachListener calls. Touches
 * are only watched, never intercepted, so the list keeps scrolling.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public final RecyclerView recyclerView;
    public final ViewAttachListener callback;
    public final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ViewAttachListener callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a tap, which is the signal onInterceptTouchEvent reports as onViewAttached.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The detector calls this by itself once the press has lasted long enough, outside
                // onInterceptTouchEvent. The item is therefore found again from the press
                // coordinates, and null means the press was on empty space.
                View child = RecyclerTouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerTouchListener.this.callback.onViewDetached(child, RecyclerTouchListener.this.recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event so it can tell a tap from a long press or a scroll.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            callback.onViewAttached(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
