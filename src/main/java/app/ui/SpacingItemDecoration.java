/*
 * Adds the same pixel spacing above and on both sides of every RecyclerView item.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                           RecyclerView parent, RecyclerView.State state) {
        // Bottom stays zero because the next item's top gap separates the rows. For example,
        // spacing 8 leaves exactly 8 between items.
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;

    }
}
