/*
 * Dialog button handler that ignores which dialog and button were used. Its only effect is
 * resetting ConfirmDialog's shared lastMessage to an empty string.
 */
package app.listeners;

import android.content.DialogInterface;

import app.assets.ConfirmDialog;

/**
 * Stateless, so one shared instance serves every dialog. Any button click clears
 * ConfirmDialog.lastMessage.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialog.lastMessage = "";
    }
}
