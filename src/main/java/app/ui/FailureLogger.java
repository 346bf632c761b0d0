/*
 * Task failure listener that prints the exception's stack trace and does nothing else to recover.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureLogger implements OnFailureListener {

    public FailureLogger(PremiumUpdater updater) {
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
    }



}
