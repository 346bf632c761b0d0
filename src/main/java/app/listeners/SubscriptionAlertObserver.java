/*
 * On a true value, shows a connection alert with an Ok button through ConfirmDialog and then sets
 * assetViewModel.retryVisible to false; false values change nothing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import app.assets.ConfirmDialog;

/**
 * Shows an Ok alert on true, using the shared DismissDialogListener and true as the final
 * argument.
 */
public final class SubscriptionAlertObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw when unboxed by the if.
        Boolean bool = (Boolean) obj;
        if (bool) {
            DismissDialogListener listener = DismissDialogListener.INSTANCE;
            ConfirmDialog.getInstance(page).showMessage(listener, null, null, "Ok", null, null, "Connect to an active internet connection", "Alert", true);
            page.assetViewModel.retryVisible.setValue(Boolean.FALSE);
        }
    }

    public SubscriptionAlertObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
