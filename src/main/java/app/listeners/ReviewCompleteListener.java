/*
 * Completion listener for the in-app review launch that stores reviewAsked as true through the
 * page's preferences editor and applies it, whatever the task's outcome.
 */
package app.listeners;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final ArSelectionPage page;

    @Override
    public final void onComplete(Task reviewTask) {
        this.page.prefsEditor.putBoolean("reviewAsked", true).apply();
    }

    public ReviewCompleteListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
