/*
 * Runnable posted to the AR activity's UI thread that shows a short, generic error toast, since
 * the failure can be caught off that thread.
 */
package app.listeners;

import android.widget.Toast;

import com.jalletra.arzoo.Activities.AugmentedReality;

/**
 * Error toast shown on the AR screen when the captured image cannot be written.
 */
public final class CaptureErrorRunnable implements Runnable {
    public final AugmentedReality reality;

    public CaptureErrorRunnable(AugmentedReality reality) {
        this.reality = reality;
    }

    @Override
    public final void run() {
        Toast.makeText(reality, "Some error occurred!", Toast.LENGTH_SHORT).show();
    }
}
