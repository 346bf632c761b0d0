/*
 * Same handling as AugmentedRealityInternetListener, but for SceneReality. A true value shows a
 * one-button Alert through ConfirmDialog and sets loadingVisible to false; false or null is
 * ignored.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.SceneReality;

import app.assets.ConfirmDialog;

/**
 * When the purchase refresh reports no connection, shows an alert on the 3D viewer and resets the
 * flag.
 */
public final class InternetObserver implements Observer<Boolean> {

    public final SceneReality reality;

    @Override
    public final void onChanged(Boolean noConnection) {
        if (Boolean.TRUE.equals(noConnection)) {
            // The button uses DismissDialogListener, which only clears lastMessage, so pressing it
            // starts no new request.
            ConfirmDialog.getInstance(reality).showMessage(DismissDialogListener.INSTANCE, null, null, "Retry", null, null, "Connect to an active internet connection", "Alert", false);
            reality.viewModel.loadingVisible.setValue(Boolean.FALSE);
        }
    }

    public InternetObserver(SceneReality sceneReality) {
        this.reality = sceneReality;
    }
}
