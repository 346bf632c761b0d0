// Stand-in for Play Core's request-review-flow request (compiled name d.f.b.d.a.g.e_2), written for this
// project's callers.
package d.f.b.d.a.g;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;

import d.f.b.d.a.i.n;

/** Asks the review service for a ReviewInfo; the service always grants one. */
public class e_2 implements Runnable {
    private final g_2 service;
    private final n<ReviewInfo> completion;

    /** request is the request's own task; the stand-in service never fails it. */
    public e_2(g_2 service, n<?> request, n<ReviewInfo> completion) {
        this.service = service;
        this.completion = completion;
    }

    @Override
    public void run() {
        // The confirmation intent would open the store's review dialog; the stand-in
        // PlayCoreDialogWrapperActivity does not start it.
        Intent confirmation = new Intent().setPackage(service.b);
        PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, confirmation, PendingIntent.FLAG_IMMUTABLE);
        completion.setResult(new ReviewInfo(pendingIntent));
    }
}
