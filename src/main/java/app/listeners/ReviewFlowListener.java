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
        ArSelectionPage page2 = this.page;
        Objects.requireNonNull(page2);
        // When isSuccessful() is false, no dialog is shown and reviewAsked stays unset.
        if (reviewTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.getResult();
            ReviewManager reviewManager = page2.reviewManager;
            Objects.requireNonNull(reviewManager);
            // Launches the in-app review flow and waits for its result
            Intent intent = new Intent(page2, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
            intent.putExtra("window_flags", page2.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource reviewTaskCompletion = new TaskCompletionSource<>();
            // The receiver wraps reviewTaskCompletion, whose task receives the listener below.
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, reviewTaskCompletion));
            page2.startActivity(intent);
            Task reviewTask2 = reviewTaskCompletion.task;
            ReviewCompleteListener listener = new ReviewCompleteListener(page2);
            Objects.requireNonNull(reviewTask2);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // ReviewCompleteListener runs on TaskExecutors.MAIN_THREAD once that task ends. It sets reviewAsked
            // without checking the outcome.
            reviewTask2.listeners.add(new CompleteListenerEntry<>(executor, listener));
            reviewTask2.flushIfComplete();
        }
    }

    public ReviewFlowListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
