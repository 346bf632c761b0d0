/*
 * TimerTask that a Timer runs on its own thread. Each run posts a TimerUpdateTask to the
 * activity's handler and passes along the seconds and minutes arrays.
 */
package app.listeners;

import com.jalletra.arzoo.Activities.AugmentedReality;

import java.util.TimerTask;

public class ArTimerTickTask extends TimerTask {

    public final AugmentedReality activity;
    /**
     * The arrays are shared by reference with TimerUpdateTask and across ticks, so changes made
     * through them carry over.
     */
    public final int[] seconds;
    public final int[] minutes;

    @Override
    public void run() {
        // Timer threads cannot touch views, so the update is posted to the activity's handler.
        this.activity.handler.post(new TimerUpdateTask(this, this.seconds, this.minutes));
        this.activity.handler.removeCallbacks(this);
    }

    public ArTimerTickTask(AugmentedReality augmentedReality, int[] seconds, int[] minutes) {
        this.activity = augmentedReality;
        this.seconds = seconds;
        this.minutes = minutes;
    }
}
