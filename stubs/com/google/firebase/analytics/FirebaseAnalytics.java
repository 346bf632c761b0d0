// Stand-in for Firebase Analytics' FirebaseAnalytics, written for this project's callers.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.measurement.MeasurementClient;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient measurementClient;

    private FirebaseAnalytics(MeasurementClient client) {
        this.measurementClient = client;
    }

    /**
     * The context is ignored here, whereas Firebase's getInstance uses it to set up analytics.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new MeasurementClient());
        }
        return instance;
    }
}
