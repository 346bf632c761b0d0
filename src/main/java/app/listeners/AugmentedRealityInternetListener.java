/*
 * Reacts to the AR screen's no-connection signal by showing a one-button Alert through
 * ConfirmDialog and setting loadingVisible to false. False and null emissions do nothing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.AugmentedReality;

import app.assets.ConfirmDialog;

/**
 * When the purchase refresh reports no connection, shows an alert on the AR screen and resets the
 * flag.
 */
public final class AugmentedRealityInternetListener implements Observer<Boolean> {

    public final AugmentedReality reality;

    @Override
    public final void onChanged(Boolean noConnection) {
        if (Boolean.TRUE.equals(noConnection)) {
            // DismissDialogListener only clears lastMessage, so the Retry button itself starts no
            // new request.
            ConfirmDialog.getInstance(reality).showMessage(DismissDialogListener.INSTANCE, null, null, "Retry", null, null, "Connect to an active internet connection", "Alert", false);
            // setValue must be called on the main thread, which is where LiveData delivers
            // onChanged.
            reality.viewModel.loadingVisible.setValue(Boolean.FALSE);
        }
    }

    public AugmentedRealityInternetListener(AugmentedReality augmentedReality) {
        this.reality = augmentedReality;
    }
}
