// Stand-in for Play Core's request-review-flow request, written for this project's callers.
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.play.core.tasks.TaskCompletionSource;

/** Asks the review service for a ReviewInfo; the service always grants one. */
public class ReviewInfoRequest implements Runnable {
    private final ReviewService service;
    private final TaskCompletionSource<ReviewInfo> completion;

    /** request is the request's own task; the stand-in service never fails it. */
    public ReviewInfoRequest(ReviewService service, TaskCompletionSource<?> request, TaskCompletionSource<ReviewInfo> completion) {
        this.service = service;
        this.completion = completion;
    }

    @Override
    public void run() {
        // The confirmation intent would open the store's review dialog; the stand-in
        // PlayCoreDialogWrapperActivity does not start it.
        Intent confirmation = new Intent().setPackage(service.packageName);
        PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, confirmation, PendingIntent.FLAG_IMMUTABLE);
        completion.setResult(new ReviewInfo(pendingIntent));
    }
}
