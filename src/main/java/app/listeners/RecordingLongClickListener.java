/*
 * Starts a video recording on a long press of the scene screen. It installs a LongClickPerformer
 * as the permission helper. Only when the helper's storage and audio request returns true and no
 * recording is running does it play the start sound, show 0:00, stamp the start time and toggle
 * recording. On success it swaps the button icon and starts a TimerTickTask.
 */
package app.listeners;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.SceneReality;
import com.jalletra.arzoo.R;

import java.util.Locale;
import java.util.Timer;

public final class RecordingLongClickListener implements View.OnLongClickListener {

    public final SceneReality recorder;

    @Override
    public final boolean onLongClick(View view) {
        recorder.permissionHelper = new LongClickPerformer(recorder, recorder, recorder);
        if (recorder.permissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 1000) && !recorder.recording) {
            recorder.videoStartSound.play(recorder.videoStartSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            recorder.countDownView.setText(String.format(Locale.US, "%d:%02d", 0, 0));
            recorder.timestamp = System.currentTimeMillis();
            recorder.countDownView.setVisibility(View.VISIBLE);
            recorder.handler = new Handler();
            Toast makeText = Toast.makeText(recorder, "Video Started", Toast.LENGTH_LONG);
            makeText.setGravity(Gravity.TOP, 0, 0);
            makeText.show();
            recorder.recording = recorder.sceneController.toggleRecording();
            // If toggleRecording reports false, the counter is hidden again and no timer is
            // created.
            if (!recorder.recording) {
                recorder.countDownView.setVisibility(View.INVISIBLE);
                return true;
            }
            recorder.recordButton.setImageDrawable(recorder.getDrawable(R.drawable.ic_cam_end_v2_));
            recorder.countDownTask = new TimerTickTask(recorder);
            Timer timer = new Timer();
            recorder.countDownTimer = timer;
            // The first tick comes after 500 ms and later ticks every 1000 ms.
            timer.schedule(recorder.countDownTask, 500, 1000);
            recorder.recording = true;
        }
        return true;
    }

    public RecordingLongClickListener(SceneReality sceneReality) {
        this.recorder = sceneReality;
    }
}
