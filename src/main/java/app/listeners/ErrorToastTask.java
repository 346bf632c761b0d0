/*
 * Runnable that shows a short error toast over the scene viewer activity. It keeps the
 * SaveBitmapTask it was created for alongside the activity.
 */
package app.listeners;

import android.widget.Toast;

import com.jalletra.arzoo.Activities.SceneReality;

public final class ErrorToastTask implements Runnable {
    public final SceneReality.SaveBitmapTask task;
    public final SceneReality reality;

    public ErrorToastTask(SceneReality reality, SceneReality.SaveBitmapTask task) {
        this.task = task;
        this.reality = reality;
    }

    @Override
    public final void run() {
        Toast.makeText(reality, "Some error occurred!", Toast.LENGTH_SHORT).show();
    }
}
