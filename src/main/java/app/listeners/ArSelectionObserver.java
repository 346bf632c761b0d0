package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.HashMap;

/**
 * Page observer: stores the emitted map, then calls categoryFiles.removeObservers(page).
 */
public final class ArSelectionObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        // Assigned before categoryFiles.removeObservers runs, so that call already sees the new map.
        page.downloadedAssets = (HashMap) obj;
        page.assetViewModel.categoryFiles.removeObservers(page);
    }

    public ArSelectionObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
