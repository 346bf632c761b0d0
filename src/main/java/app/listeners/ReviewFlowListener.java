package app.listeners;

import android.content.Intent;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Handles a review-info task for ArSelectionPage and, when f() is true, opens the review dialog.
 */
public final class ReviewFlowListener implements d.f.b.d.a.i.a_2 {

    public final ArSelectionPage page;

    @Override
    public final void a(d.f.b.d.a.i.r reviewTask) {
        ArSelectionPage page2 = this.page;
        Objects.requireNonNull(page2);
        // When f() is false, no dialog is shown and reviewAsked stays unset.
        if (reviewTask.f()) {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.e();
            d.f.b.d.a.g.c_2 reviewManager = page2.reviewManager;
            Objects.requireNonNull(reviewManager);
            // Launches the in-app review flow and waits for its result
            Intent intent = new Intent(page2, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", page2.getWindow().getDecorView().getWindowSystemUiVisibility());
            d.f.b.d.a.i.n reviewTaskCompletion = new d.f.b.d.a.i.n<>();
            // The receiver wraps reviewTaskCompletion, whose task a receives the listener below.
            intent.putExtra("result_receiver", new d.f.b.d.a.g.b_2(reviewManager.b, reviewTaskCompletion));
            page2.startActivity(intent);
            d.f.b.d.a.i.r reviewTask2 = reviewTaskCompletion.a;
            ReviewCompleteListener listener = new ReviewCompleteListener(page2);
            Objects.requireNonNull(reviewTask2);
            Executor executor = d.f.b.d.a.i.e_2.a;
            // ReviewCompleteListener runs on e_2.a once that task ends. It sets reviewAsked
            // without checking the outcome.
            reviewTask2.b.a(new d.f.b.d.a.i.g_2<>(executor, listener));
            reviewTask2.d();
        }
    }

    public ReviewFlowListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
