/*
 * Raw-typed LiveData observer that keeps the selection page's downloadUrls pointing at the latest
 * emitted map. A non-null value of any other type fails the cast with ClassCastException.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.HashMap;

public final class DownloadUrlsObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        // Replaces downloadUrls with each emitted map. The raw cast lets null through unchanged.
        this.page.downloadUrls = (HashMap) obj;
    }

    public DownloadUrlsObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
