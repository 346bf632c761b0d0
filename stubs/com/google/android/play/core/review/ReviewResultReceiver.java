// Stand-in for Play Core's review flow result receiver, written for this project's callers.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

/** Completes the launch-review-flow task when the review dialog reports back, whatever it reports. */
public class ReviewResultReceiver extends ResultReceiver {
    private final TaskCompletionSource<Void> completion;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Void> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.setResult(null);
    }
}
