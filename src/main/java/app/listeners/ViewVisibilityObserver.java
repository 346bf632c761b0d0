package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

/**
 * Shows the page's list when true arrives. False never hides it.
 */
public final class ViewVisibilityObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // Shows the list again if it is INVISIBLE (4) or GONE (8)
        if (bool.booleanValue() && (page.recyclerView.getVisibility() == 4 || page.recyclerView.getVisibility() == 8)) {
            // 0 is View.VISIBLE.
            page.recyclerView.setVisibility(0);
        }
    }

    public ViewVisibilityObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
