/*
 * Long-press handler that sets up the recording UI, starts the recorder and, if it reports
 * recording, schedules an ArTimerTickTask on a new Timer to advance the on-screen time.
 */
package app.listeners;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.jalletra.arzoo.R;

import java.util.Locale;
import java.util.Timer;

/**
 * Long press on the AR record button: once the storage and audio permissions are granted, starts
 * a video of the scene with the m:ss timer.
 */
public final class VideoRecordLongClickListener implements View.OnLongClickListener {

    public final AugmentedReality reality;

    @Override
    public final boolean onLongClick(View view) {
        // The helper repeats this long press once the permissions have been granted.
        reality.permissionRequester = new AugmentedRealityLongTapTask(reality, reality, reality);
        // Recording starts only when requestPermissions returns true and no recording runs; a long
        // press during recording does nothing here.
        if (reality.permissionRequester.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 1000) && !reality.isRecording) {
            // SoundPool play: full left and right volume, priority 0, no loop, normal rate.
            reality.videoStartSound.play(reality.videoStartSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            // The label starts at 0:00.
            reality.countdownText.setText(String.format(Locale.US, "%d:%02d", 0, 0));
            reality.countdownText.setVisibility(View.VISIBLE);
            // TimerUpdateTask measures the elapsed time from this start time.
            reality.elapsedMillis = System.currentTimeMillis();
            // Handler() binds to the calling thread's Looper, here the main thread that delivers
            // the long press.
            reality.handler = new Handler();
            Toast toast = Toast.makeText(reality, "Video Started", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            // toggleRecording returns the new state; false means the start failed, so the timer
            // label is hidden again, though the toast was already shown.
            reality.isRecording = reality.videoRecorder.toggleRecording();
            if (!reality.isRecording) {
                reality.countdownText.setVisibility(View.INVISIBLE);
                return true;
            }
            reality.recordButton.setImageDrawable(reality.getDrawable(R.drawable.ic_cam_end_v2_));
            // Each recording gets two fresh one-element int arrays.
            reality.recordTask = new ArTimerTickTask(reality, new int[1], new int[1]);
            reality.recordTimer = new Timer();
            // First tick after 500 ms, then one a second, on the Timer's own thread.
            reality.recordTimer.schedule(reality.recordTask, 500, 1000);
            reality.isRecording = true;
        }
        // The long press is always consumed, so it never turns into a tap.
        return true;
    }

    public VideoRecordLongClickListener(AugmentedReality augmentedReality) {
        this.reality = augmentedReality;
    }
}
