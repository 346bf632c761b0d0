/*
 * Dismisses the holder's current snackbar, if any, and clears the reference so that
 * SnackbarHolder.show treats the next message as new, even if it repeats.
 */
package app.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissTask implements Runnable {


    @Override
    public final void run() {
        BaseTransientBottomBar snackbar = owner.snackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        owner.snackbar = null;
    }


public SnackbarDismissTask(SnackbarHolder owner) {
    super();
    this.owner = owner;
}


public final SnackbarHolder owner;

}
