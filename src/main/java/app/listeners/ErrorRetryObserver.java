package app.listeners;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import app.assets.ConfirmDialog;

import java.util.Objects;

/**
 * Shows a Retry alert when true arrives, using ClearDialogClickListener for the button.
 */
public final class ErrorRetryObserver implements c.o.m {

    public final ArSelectionPage page;

    @Override
    public final void a(Object obj) {
        ArSelectionPage page2 = this.page;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(page2);
        if (bool.booleanValue()) {
            ClearDialogClickListener listener = new ClearDialogClickListener(page2);
            ConfirmDialog.getInstance(page2).showMessage(listener, null, null, "Retry", null, null, "Connect to an active internet connection", "Alert", false);
            // Passes false to e after the dialog is shown. A false value does nothing in this
            // observer.
            page2.downloadViewModel.e(false);
        }
    }

    public ErrorRetryObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
