package app.listeners;

import android.widget.Toast;

import com.jalletra.arzoo.Activities.SceneReality;

/**
 * Error toast for a failed bitmap save. It uses the task's enclosing SceneReality as its context.
 */
public final class ErrorToastTask implements Runnable {
    public final SceneReality.SaveBitmapTask task;

    public ErrorToastTask(SceneReality.SaveBitmapTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.this$0, "Some error occurred!", Toast.LENGTH_SHORT).show();
    }
}
