package app.listeners;

import android.content.Intent;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.tasks.CompleteListenerEntry;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Handles a review-info task for ArSelectionPage and, when isSuccessful() is true, opens the review dialog.
 */
public final class ReviewFlowListener implements OnCompleteListener {

    public final ArSelectionPage page;

    @Override
    public final void onComplete(Task reviewTask) {
        // When isSuccessful() is false, no dialog is shown and reviewAsked stays unset.
        if (reviewTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.getResult();
            ReviewManager reviewManager = page.reviewManager;
            Objects.requireNonNull(reviewManager);
            // Launches the in-app review flow and waits for its result
            Intent intent = new Intent(page, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
            intent.putExtra("window_flags", page.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource reviewTaskCompletion = new TaskCompletionSource<>();
            // The receiver wraps reviewTaskCompletion, whose task receives the listener below.
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, reviewTaskCompletion));
            page.startActivity(intent);
            Task launchTask = reviewTaskCompletion.task;
            ReviewCompleteListener listener = new ReviewCompleteListener(page);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // ReviewCompleteListener runs on TaskExecutors.MAIN_THREAD once that task ends. It sets reviewAsked
            // without checking the outcome.
            launchTask.listeners.add(new CompleteListenerEntry<>(executor, listener));
            launchTask.flushIfComplete();
        }
    }

    public ReviewFlowListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
