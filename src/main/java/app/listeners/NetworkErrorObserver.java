/*
 * When a true value arrives, shows a Retry alert about the internet connection whose button uses a
 * RetryDownloadClickListener for this page, then sets assetViewModel.offlineState back to false;
 * false values do nothing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import app.assets.ConfirmDialog;

public final class NetworkErrorObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw when unboxed by the if.
        Boolean bool = (Boolean) obj;
        if (bool) {
            RetryDownloadClickListener listener = new RetryDownloadClickListener(page);
            ConfirmDialog.getInstance(page).showMessage(listener, null, null, "Retry", null, null, "Connect to an active internet connection", "Alert", false);
            page.assetViewModel.offlineState.setValue(Boolean.FALSE);
        }
    }

    public NetworkErrorObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
