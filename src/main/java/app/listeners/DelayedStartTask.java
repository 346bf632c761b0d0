/*
 * Leaves MainActivity through the activity held by its ResetDelayTask: a user with a non-null
 * firebaseUser goes to ArSelectionPage with the arSupported flag, and anyone else goes to
 * Signup_activity.
 */
package app.listeners;

import android.content.Intent;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.Activities.Signup_activity;

public final class DelayedStartTask implements Runnable {

    public final ResetDelayTask owner;

    @Override
    public final void run() {
        Intent intent;
        if (owner.mainActivity.firebaseUser != null) {
            intent = new Intent(owner.mainActivity.getApplicationContext(), ArSelectionPage.class);
            intent.putExtra("ArSupported", owner.mainActivity.arSupported);
        } else {
            intent = new Intent(owner.mainActivity.getApplicationContext(), Signup_activity.class);
        }
        // Calling finish() right after startActivity removes MainActivity from the back stack, so
        // Back does not return to it.
        owner.mainActivity.startActivity(intent);
        owner.mainActivity.finish();
    }

    public DelayedStartTask(ResetDelayTask resetDelayTask) {
        this.owner = resetDelayTask;
    }
}
