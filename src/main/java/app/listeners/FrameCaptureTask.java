package app.listeners;

import com.jalletra.arzoo.Activities.AugmentedReality;

import java.util.TimerTask;

public class FrameCaptureTask extends TimerTask {

    public final AugmentedReality activity;
    public final int[] xs;
    public final int[] ys;

    @Override
    public void run() {
        // Timer threads cannot touch views, so the update is posted to the activity's handler.
        this.activity.handler.post(new TimerUpdateTask(this, this.xs, this.ys));
        this.activity.handler.removeCallbacks(this);
    }

    public FrameCaptureTask(AugmentedReality augmentedReality, int[] xs, int[] ys) {
        this.activity = augmentedReality;
        this.xs = xs;
        this.ys = ys;
    }
}
