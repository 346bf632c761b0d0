// Stand-in for Play Core's AppUpdateInfo, written for this project's callers.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

/** What the store says about an update of the app. */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final int updatePriority;
    private final Integer stalenessDays;
    private final PendingIntent immediateUpdateIntent;

    AppUpdateInfo(int updateAvailability, int updatePriority, Integer stalenessDays, PendingIntent immediateUpdateIntent) {
        this.updateAvailability = updateAvailability;
        this.updatePriority = updatePriority;
        this.stalenessDays = stalenessDays;
        this.immediateUpdateIntent = immediateUpdateIntent;
    }

    /** 1 no update, 2 update available, 3 update in progress. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** The intent that starts an update of the given kind, or null when it isn't allowed. */
    public PendingIntent getUpdateIntent(AppUpdateOptions options) {
        // A flexible update request always gets null in this stub, unlike Play Core, whose info
        // can also carry an intent for flexible updates.
        return options.appUpdateType == 1 ? immediateUpdateIntent : null;
    }

    /** The update's priority, 0 to 5. */
    public int updatePriority() {
        return updatePriority;
    }

    /** Days since the store has had the update, or null. */
    public Integer clientVersionStalenessDays() {
        return stalenessDays;
    }
}
