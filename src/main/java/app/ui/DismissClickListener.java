/*
 * Click handler for the snackbar's Dismiss action. It closes whichever snackbar the owning
 * runnable's holder currently stores.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View onClick) {
        owner.owner.snackbar.dismiss();
    }

    public DismissClickListener(SnackbarRunnable owner) {
        super();
        this.owner = owner;
    }

    public final SnackbarRunnable owner;

}
