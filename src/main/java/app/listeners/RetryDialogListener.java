/*
 * Observes errorState of the page's DownloadViewModel and, on true, opens a Retry alert whose
 * button runs a RetryDownloadClickListener.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import app.assets.ConfirmDialog;

/**
 * When a download timed out or failed, shows a Retry alert whose button reloads the categories,
 * then resets the error state.
 */
public final class RetryDialogListener implements Observer<Boolean> {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Boolean timedOut) {
        if (Boolean.TRUE.equals(timedOut)) {
            RetryDownloadClickListener listener = new RetryDownloadClickListener(page);
            ConfirmDialog.getInstance(page).showMessage(listener, null, null, "Retry", null, null, "Download failed. Check your internet connection", "Alert", false);
            // Resetting to false matters because LiveData hands its latest value to every newly
            // attached observer; the false re-enters onChanged and is ignored by the check above.
            page.assetViewModel.errorState.setValue(Boolean.FALSE);
        }
    }

    public RetryDialogListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
