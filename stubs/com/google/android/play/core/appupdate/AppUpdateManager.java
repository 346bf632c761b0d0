// Stand-in for Play Core's AppUpdateManager, written for this project's callers.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

/** Asks the store about updates of the app. The stand-in store has none. */
public class AppUpdateManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppUpdateManager(Context context) {
    }

    /** The update info; the task completes on the main thread. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        TaskCompletionSource<AppUpdateInfo> completion = new TaskCompletionSource<>();
        // This stub always reports no update and ignores the context, unlike Play Core, which asks
        // the Play Store.
        handler.post(() -> completion.setResult(new AppUpdateInfo(1, 0, null, null)));
        return completion.task;
    }

    /** Starts the update flow of the given type for a result; false when the info allows none. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent updateIntent = info.getUpdateIntent(AppUpdateOptions.defaultOptions(appUpdateType));
        if (updateIntent == null) {
            return false;
        }
        activity.startIntentSenderForResult(updateIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
