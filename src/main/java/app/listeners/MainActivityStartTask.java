/*
 * Runnable that leaves MainActivity for the next screen, chosen by whether firebaseUser is set. A
 * signed-in user goes to ArSelectionPage with the ArSupported extra; anyone else goes to
 * Signup_activity.
 */
package app.listeners;

import android.content.Intent;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.Activities.MainActivity;
import com.jalletra.arzoo.Activities.Signup_activity;

/**
 * Same routing as DelayedStartTask, but holds MainActivity directly. Keep both in step when the
 * target screens change.
 */
public final class MainActivityStartTask implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        Intent intent;
        if (activity.firebaseUser != null) {
            intent = new Intent(activity.getApplicationContext(), ArSelectionPage.class);
            // Carries the stored AR support result into the next screen.
            intent.putExtra("ArSupported", activity.arSupported);
        } else {
            intent = new Intent(activity.getApplicationContext(), Signup_activity.class);
        }
        activity.startActivity(intent);
        // finish removes MainActivity from the back stack, so pressing Back on the next screen
        // does not return here.
        activity.finish();
    }

    public MainActivityStartTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
