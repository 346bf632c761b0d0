/*
 * Updates the AR screen's recording clock as minutes and seconds since the stored start time. The
 * counters live in one-element arrays shared with the caller, so their values carry over between
 * runs.
 */
package app.listeners;

import com.jalletra.arzoo.Activities.AugmentedReality;

public final class TimerUpdateTask implements Runnable {
    public final ArTimerTickTask tickTask;
    public final int[] seconds;
    public final int[] minutes;

    public TimerUpdateTask(ArTimerTickTask tickTask, int[] seconds, int[] minutes) {
        this.tickTask = tickTask;
        this.seconds = seconds;
        this.minutes = minutes;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        AugmentedReality reality = tickTask.activity;
        // Seconds are counted from elapsedMillis, which moves forward by each whole minute once it
        // has been counted.
        seconds[0] = (int) ((currentTimeMillis - reality.elapsedMillis) / 1000L);
        // Each full minute moves into the minute counter and restarts the seconds
        if (seconds[0] >= 60) {
            reality.elapsedMillis += seconds[0] / 60 * 60000L;
            int elapsedMinutes = minutes[0];
            minutes[0] = seconds[0] / 60 + elapsedMinutes;
            seconds[0] = seconds[0] % 60;
        }
        reality.countdownText.setText(String.format("%d:%02d", minutes[0], seconds[0]));
    }
}
