package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.Objects;

/**
 * Shows the page's list when true arrives. False never hides it.
 */
public final class ViewVisibilityObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        ArSelectionPage page2 = this.page;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(page2);
        // Shows the list again if it is INVISIBLE (4) or GONE (8)
        if (bool.booleanValue() && (page2.recyclerView.getVisibility() == 4 || page2.recyclerView.getVisibility() == 8)) {
            // 0 is View.VISIBLE.
            page2.recyclerView.setVisibility(0);
        }
    }

    public ViewVisibilityObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
