// Stand-in for Play Core's AppUpdateManagerFactory, written for this project's callers.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    /** The update manager for the app. */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }
}
