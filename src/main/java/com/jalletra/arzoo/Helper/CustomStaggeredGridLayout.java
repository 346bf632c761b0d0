package com.jalletra.arzoo.Helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomStaggeredGridLayout extends StaggeredGridLayoutManager {
    public CustomStaggeredGridLayout(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
    public CustomStaggeredGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Any exception from the super call is printed and swallowed, so this layout pass returns normally instead
     * of propagating it.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            super.onLayoutChildren(recycler,state);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
