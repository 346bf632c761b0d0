/*
 * Writes the time elapsed since the SceneReality timestamp, reached through its TimerTickTask,
 * into that screen's counter view.
 */
package app.listeners;

import com.jalletra.arzoo.Activities.SceneReality;

import java.util.Locale;

public final class RecordingTimerTask implements Runnable {

    public final TimerTickTask task;

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        SceneReality sceneReality = task.sceneReality;
        // Integer division drops partial seconds; e.g. 125,900 ms elapsed gives 125 seconds, shown
        // as 2:05.
        int seconds = (int) ((currentTimeMillis - sceneReality.timestamp) / 1000);
        // Shows elapsed recording time as minutes:seconds
        sceneReality.countDownView.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    public RecordingTimerTask(TimerTickTask timerTickTask) {
        this.task = timerTickTask;
    }
}
