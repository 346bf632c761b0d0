/*
 * Retry button handler: reloads the whole catalogue through the page's DownloadViewModel, not only
 * the category that failed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import app.assets.ConfirmDialog;
import app.premium.DownloadViewModel;

public final class RetryDownloadClickListener implements DialogInterface.OnClickListener {

    public final ArSelectionPage page;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog state is cleared before the categories are reloaded.
        ConfirmDialog.lastMessage = "";
        DownloadViewModel downloadViewModel = page.assetViewModel;
        // fetching is reset to false right before loadCategories() is called.
        downloadViewModel.fetching = false;
        // loadCategories returns at once while fetching is true, and a successful earlier load
        // leaves it true, so without the reset above this call would do nothing.
        downloadViewModel.loadCategories();
    }

    public RetryDownloadClickListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
