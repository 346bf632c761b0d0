// Stand-in for Play Core's ReviewInfo, written for this project's callers.
package com.google.android.play.core.review;

import android.app.PendingIntent;

/** The permission to show the review dialog: its confirmation intent. */
public final class ReviewInfo {
    private final PendingIntent confirmationIntent;

    public ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}
