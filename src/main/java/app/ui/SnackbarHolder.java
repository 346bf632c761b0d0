/*
 * Single shared holder that shows a message in an indefinite snackbar on the UI thread.
 * SnackbarRunnable stores the built Snackbar back into this holder.
 */
package app.ui;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHolder {
    public    String lastMessage = "";


    public Snackbar snackbar;
    public static final SnackbarHolder INSTANCE = new SnackbarHolder();

    public void show(Activity activity, String message) {
        Action action = Action.HIDE;
        // Empty messages are ignored. A message equal to the last one is shown again only after
        // the snackbar reference has been cleared.
        if (!message.isEmpty()&&(snackbar == null ||!lastMessage.equals(message))){
            lastMessage = message;
            activity.
                    runOnUiThread(new SnackbarRunnable(this, activity,
                            message, action));
        }

    }


    public enum Action {
        HIDE, SHOW, FINISH
    }
}
