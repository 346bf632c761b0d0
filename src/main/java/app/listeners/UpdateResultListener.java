/*
 * Success callback of the Play update check; the result arrives untyped and is cast to
 * AppUpdateInfo.
 */
package app.listeners;

import android.content.IntentSender;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Start-up update check of the selection page: when an update is available and may be installed
 * immediately, starts the immediate update flow. Otherwise nothing is shown.
 */
public final class UpdateResultListener implements OnSuccessListener {

    public final ArSelectionPage page;

    @Override
    public final void onSuccess(Object obj) {
        // The raw OnSuccessListener gives an Object, so this cast assumes the listener is only
        // registered on an AppUpdateInfo task.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        // 2 = an update is available; 1 = immediate update type; 2020 = request code
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.getUpdateIntent(AppUpdateOptions.defaultOptions(1)) != null) {
            try {
                // The flow's outcome returns to the page's onActivityResult with that request
                // code.
                page.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, page, 2020);
            } catch (IntentSender.SendIntentException e) {
                // If the intent cannot be sent, the trace is printed and the app carries on
                // without updating.
                e.printStackTrace();
            }
        }
    }

    public UpdateResultListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
