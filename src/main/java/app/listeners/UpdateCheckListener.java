package app.listeners;

import android.content.IntentSender;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.SettingsActivity.SettingsHeaderFragment.SettingsUpdateHandler;

import java.util.Objects;

/**
 * Handles the object passed to c, cast to a_2, for the settings screen. It either shows a toast or
 * starts the update flow through the stored manager.
 */
public final class UpdateCheckListener implements d.f.b.d.a.i.c_2 {

    public final SettingsUpdateHandler settingsFragment;
    public final d.f.b.d.a.a.b_2 updateManager;

    @Override
    public final void c(Object obj) {
        SettingsUpdateHandler handler = this.settingsFragment;
        d.f.b.d.a.a.b_2 manager = this.updateManager;
        d.f.b.d.a.a.a_2 appUpdateInfo = (d.f.b.d.a.a.a_2) obj;
        // Throws NullPointerException early when the handler is null, before any toast reads its
        // header.
        Objects.requireNonNull(handler);
        // 2 = an update is available; 1 = immediate update type; 2020 = request code
        if (appUpdateInfo.o() != 2) {
            Toast.makeText(handler.header.getContext(), "Up to date!", 1).show();
        } else if (appUpdateInfo.j(d.f.b.d.a.a.c_2.c(1)) != null) {
            // Both branches make the same launch call. If neither threshold is met, nothing is
            // launched and no toast appears.
            if (appUpdateInfo.p() >= 5) {
                try {
                    manager.b(appUpdateInfo, 1, handler.header.getActivity(), 2020);
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.e() != null && appUpdateInfo.e().intValue() >= 7) {
                try {
                    manager.b(appUpdateInfo, 1, handler.header.getActivity(), 2020);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached when o() returns 2 but j(...) returns null for type 1.
            Toast.makeText(handler.header.getContext(), "Something went wrong", 1).show();
        }
    }

    public UpdateCheckListener(SettingsUpdateHandler settingsUpdateHandler, d.f.b.d.a.a.b_2 appUpdateManager) {
        this.settingsFragment = settingsUpdateHandler;
        this.updateManager = appUpdateManager;
    }
}
