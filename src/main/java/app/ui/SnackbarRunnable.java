/*
 * Builds and shows the snackbar on the UI thread and stores it in the shared holder so other code
 * can dismiss it. The action chooses the extras: HIDE shows only the text, SHOW adds a Dismiss
 * button, and FINISH also closes the activity once the snackbar is dismissed.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.jalletra.arzoo.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class  SnackbarRunnable implements Runnable {
    public final  Activity  activity;
    public final String message;
    public final SnackbarHolder.Action action;

    public SnackbarRunnable(SnackbarHolder owner, Activity activity, String message, SnackbarHolder.Action action) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        SnackbarHolder holder = this.owner;
        View view = activity.findViewById(android.R.id.content);
        // Anchored to the activity's content root. LENGTH_INDEFINITE keeps it visible until it is
        // dismissed from code or by the button.
        Snackbar transientBottomBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);

        // Stored before the action setup, because DismissClickListener and the following steps
        // read it back through the holder.
        holder.snackbar = transientBottomBar;


        owner.snackbar.getView().setBackgroundColor(-1077886784);
        if (action!= SnackbarHolder.Action.HIDE) {
            Snackbar snackbar = owner.snackbar;
            DismissClickListener listener = new DismissClickListener(this);
            snackbar.setAction("Dismiss", listener);

            if (action== SnackbarHolder.Action.FINISH) {
                BaseTransientBottomBar bottomBar = this.owner.snackbar;
                // This callback fires on any dismissal, whether by the button, a swipe or code, so
                // every dismissal ends the activity.
                BaseTransientBottomBar.BaseCallback callback = new BaseTransientBottomBar.BaseCallback() {
                    @Override
                    public void onDismissed(Object transientBottomBar, int event) {
                        Snackbar snackbar = (Snackbar) transientBottomBar;
                        activity.finish();
                    }
                };
                Objects.requireNonNull(bottomBar);
                bottomBar.addCallback(callback);
            }
        }


        Snackbar  snackbar = this.owner.snackbar;
        Objects.requireNonNull(snackbar);
        snackbar.show();




    }
    public final SnackbarHolder owner;
}
