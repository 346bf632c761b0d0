/*
 * Acts on a successful app-update query for the settings screen. With no update available it shows
 * an up-to-date toast. When an immediate-type update intent exists, it starts the immediate flow
 * only if the priority is at least 5 or the installed version is at least 7 days stale. Otherwise
 * it shows an error toast. Failures to send the update intent are printed and not rethrown.
 */
package app.listeners;

import android.content.IntentSender;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.SettingsActivity.SettingsHeaderFragment.SettingsUpdateHandler;

import java.util.Objects;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Handles the object passed to onSuccess, cast to AppUpdateInfo, for the settings screen. It either shows a toast or
 * starts the update flow through the stored manager.
 */
public final class UpdateCheckListener implements OnSuccessListener {

    /**
     * Gives access to the header fragment for the toast context and the activity that hosts the
     * update flow.
     */
    public final SettingsUpdateHandler settingsFragment;
    public final AppUpdateManager updateManager;

    @Override
    public final void onSuccess(Object obj) {
        SettingsUpdateHandler handler = this.settingsFragment;
        AppUpdateManager manager = this.updateManager;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(handler);
        // 2 = an update is available; 1 = immediate update type; 2020 = request code
        if (appUpdateInfo.updateAvailability() != 2) {
            Toast.makeText(handler.header.getContext(), "Up to date!", Toast.LENGTH_LONG).show();
        } else if (appUpdateInfo.getUpdateIntent(AppUpdateOptions.defaultOptions(1)) != null) {
            // E.g. priority 3 with 10 stale days still starts the flow through the second branch,
            // while priority 3 with 2 days, or with unknown staleness, does nothing.
            if (appUpdateInfo.updatePriority() >= 5) {
                try {
                    manager.startUpdateFlowForResult(appUpdateInfo, 1, handler.header.getActivity(), 2020);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.clientVersionStalenessDays().intValue() >= 7) {
                try {
                    manager.startUpdateFlowForResult(appUpdateInfo, 1, handler.header.getActivity(), 2020);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached when updateAvailability() returns 2 but getUpdateIntent(...) returns null for type 1.
            Toast.makeText(handler.header.getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    public UpdateCheckListener(SettingsUpdateHandler settingsUpdateHandler, AppUpdateManager appUpdateManager) {
        this.settingsFragment = settingsUpdateHandler;
        this.updateManager = appUpdateManager;
    }
}
