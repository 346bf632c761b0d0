/*
 * Starts the purchase view model's refresh the first time a true value arrives, recording that in
 * the page's refreshStarted field so later true values are ignored.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

public final class EnableFlagObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw when unboxed in the condition below.
        Boolean bool = (Boolean) obj;
        // refreshStarted limits purchaseViewModel.startRefresh() to a single call while the flag stays true.
        if (bool && !page.refreshStarted) {
            page.purchaseViewModel.startRefresh();
            page.refreshStarted = true;
        }
    }

    public EnableFlagObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
