/*
 * Lifecycle observer that stores each new value on the selection page as its downloadNames map. A
 * value that is not a HashMap makes the cast throw.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.HashMap;

public final class SelectionCallback implements Observer {
    public final ArSelectionPage page;

    public SelectionCallback(ArSelectionPage page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object value) {
        page.downloadNames = (HashMap) value;
    }
}
