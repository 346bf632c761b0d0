/*
 * Runnable that shows a short generic error toast on the viewer activity.
 */
package app.listeners;

import android.widget.Toast;

import com.jalletra.arzoo.Activities.SceneReality;

/**
 * Error toast shown when the captured image cannot be saved.
 */
public final class SceneCaptureErrorTask implements Runnable {
    public final SceneReality reality;

    public SceneCaptureErrorTask(SceneReality reality) {
        this.reality = reality;
    }

    @Override
    public final void run() {
        // Toast.makeText needs a thread with a Looper, so this task belongs on the main thread.
        Toast.makeText(reality, "Some error occurred!", Toast.LENGTH_SHORT).show();
    }
}
