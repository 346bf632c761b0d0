/*
 * Button listener for dialogs shown from MainActivity. Whichever button is pressed, it resets
 * ConfirmDialog.lastMessage, and a listener built with a null activity throws NullPointerException
 * when clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalletra.arzoo.Activities.MainActivity;

import app.assets.ConfirmDialog;

import java.util.Objects;

/**
 * Dialog button handler that ignores which button was pressed.
 */
public final class MainDialogDismissListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(this.activity);
        // Clearing lastMessage is the only effect. The activity is just null-checked.
        ConfirmDialog.lastMessage = "";
    }

    public MainDialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
