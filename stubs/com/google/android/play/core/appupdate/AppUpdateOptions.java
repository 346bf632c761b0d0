// Stand-in for Play Core's AppUpdateOptions, written for this project's callers.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    /** 0 flexible, 1 immediate. */
    final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }
}
