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
     * Any exception from r1 is printed and swallowed, so this layout pass returns normally instead
     * of propagating it.
     */
    @Override
    public void u0(RecyclerView.s recycler, RecyclerView.x state) {
        try{
            r1(recycler,state,true );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
