package app.listeners;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.HashMap;

/**
 * Page observer: stores the emitted map, then calls categoryFiles.i(page).
 */
public final class ArSelectionObserver implements c.o.m {

    public final ArSelectionPage page;

    @Override
    public final void a(Object obj) {
        ArSelectionPage page2 = this.page;
        // Assigned before categoryFiles.i runs, so that call already sees the new map.
        page2.downloadedAssets = (HashMap) obj;
        page2.viewModel.categoryFiles.i(page2);
    }

    public ArSelectionObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
