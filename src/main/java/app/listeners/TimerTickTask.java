/*
 * Timer task that posts each tick to the scene viewer's handler as a RecordingTimerTask, so that
 * work runs on the handler's thread instead of the Timer thread.
 */
package app.listeners;

import com.jalletra.arzoo.Activities.SceneReality;

import java.util.TimerTask;

public class TimerTickTask extends TimerTask {
    public final SceneReality sceneReality;

    public TimerTickTask(SceneReality sceneReality) {
        this.sceneReality = sceneReality;
    }

    @Override
    public void run() {
        sceneReality.handler.post(new RecordingTimerTask(this));
        sceneReality.handler.removeCallbacks(this);
    }
}
