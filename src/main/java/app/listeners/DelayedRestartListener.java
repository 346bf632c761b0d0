/*
 * Handles a dialog button click for MainActivity by posting a ResetDelayTask on a new Handler to
 * run 1000 ms later, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.jalletra.arzoo.Activities.MainActivity;

public final class DelayedRestartListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        new Handler().postDelayed(new ResetDelayTask(activity), 1000);
    }

    public DelayedRestartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
