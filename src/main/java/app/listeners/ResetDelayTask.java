/*
 * Runnable that clears ConfirmDialog's stored last message. After 750 ms on this thread's handler,
 * it runs a DelayedStartTask built from this task.
 */
package app.listeners;

import android.os.Handler;

import app.assets.ConfirmDialog;
import com.jalletra.arzoo.Activities.MainActivity;

public class ResetDelayTask implements Runnable {
    public final MainActivity mainActivity;

    public ResetDelayTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        ConfirmDialog.lastMessage = "";
        new Handler().postDelayed(new DelayedStartTask(this), 750L);
    }
}
