package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import app.assets.ConfirmDialog;

/**
 * Shows a Retry alert when true arrives, using DismissDialogListener for the button.
 */
public final class ErrorRetryObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool) {
            DismissDialogListener listener = DismissDialogListener.INSTANCE;
            ConfirmDialog.getInstance(page).showMessage(listener, null, null, "Retry", null, null, "Connect to an active internet connection", "Alert", false);
            // Passes false to loadingVisible after the dialog is shown. A false value does nothing in this
            // observer.
            page.purchaseViewModel.loadingVisible.setValue(false);
        }
    }

    public ErrorRetryObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
