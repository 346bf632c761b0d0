package app.listeners;

import android.widget.Toast;

import com.jalletra.arzoo.Activities.SceneReality;

/**
 * Error toast shown when the captured image cannot be saved.
 */
public final class ErrorToastTask2 implements Runnable {
    public final SceneReality reality;

    public ErrorToastTask2(SceneReality reality) {
        this.reality = reality;
    }

    @Override
    public final void run() {
        Toast.makeText(reality, "Some error occurred!", Toast.LENGTH_SHORT).show();
    }
}
