/*
 * Keeps one process-wide dialog builder tied to the hash of the last context that created it.
 * getInstance returns it and rebuilds it when asked for a different context, dismissing any open
 * dialog first. showMessage configures and shows the dialog but skips text equal to `lastMessage`.
 * Dismiss or cancel clears `lastMessage` so the same text can appear again.
 */
package app.assets;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.jalletra.arzoo.R;

public class ConfirmDialog extends MaterialAlertDialogBuilder implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public static ConfirmDialog instance;
    /**
     * Set by the constructor, so every new instance overwrites it.
     */
    public static int contextHash;
    /**
     * Starts empty, so a showMessage call with an empty msg is skipped until some other text has
     * been shown.
     */
    public static String lastMessage = "";
    public static AlertDialog dialog;

    public static ConfirmDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfirmDialog.class) {
                if (instance == null) {
                    instance = new ConfirmDialog(context, R.style.custom_dialog_theme);
                    System.out.println("Hurray");
                }
            }
        } else if (contextHash != context.hashCode()) {
            synchronized (ConfirmDialog.class) {
                if (instance != null && dialog != null) {
                    dialog.dismiss();
                    lastMessage = "";
                }
                instance = new ConfirmDialog(context, R.style.custom_dialog_theme);
            }
        }
        return instance;
    }

    public ConfirmDialog(Context context, int i) {
        super(context, i);
        contextHash = context.hashCode();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        lastMessage = "";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        lastMessage = "";
    }

    // Shows the dialog unless the same message is already on screen
    public void showMessage(DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onNuetral, String positiveButton, String negativeButton, String neutralButton, String msg, String title, boolean cancelable) {

        if (!lastMessage.equals(msg)) {
            // Configures the static instance rather than this; the two match when the caller
            // obtained this object from getInstance.
            instance.setOnDismissListener(this);
            instance.setTitle(title);
            instance.setMessage(msg);
            instance.setPositiveButton(positiveButton, onPositive);
            if (onNegative != null) {
                instance.setNegativeButton(negativeButton, onNegative);
            } else {
                // The builder is reused across calls, so this clears a negative button left over
                // from an earlier message.
                instance.setNegativeButton(null, null);
            }
            instance.setNeutralButton(neutralButton, onNuetral);

            instance.setCancelable(cancelable);
            instance.setOnCancelListener(this);
            dialog = instance.create();
            dialog.show();
            // Recorded after showing, so repeating the same text is ignored until dismiss or
            // cancel resets it.
            lastMessage = msg;
            System.out.println("print");

        }
    }
}
