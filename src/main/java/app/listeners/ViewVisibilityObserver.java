/*
 * Reveals ArSelectionPage's recycler view when true is emitted; false values and an already
 * visible list leave the view as it is, so repeated true values cause no extra visibility calls.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

public final class ViewVisibilityObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // Shows the list again if it is INVISIBLE or GONE
        if (bool && (page.recyclerView.getVisibility() == View.INVISIBLE || page.recyclerView.getVisibility() == View.GONE)) {
            page.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public ViewVisibilityObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
