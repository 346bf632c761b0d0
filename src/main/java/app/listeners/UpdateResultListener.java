package app.listeners;

import android.content.IntentSender;

import com.jalletra.arzoo.Activities.ArSelectionPage;

/**
 * Start-up update check of the selection page: when an update is available and may be installed
 * immediately, starts the immediate update flow. Otherwise nothing is shown.
 */
public final class UpdateResultListener implements d.f.b.d.a.i.c_2 {

    public final ArSelectionPage page;

    @Override
    public final void c(Object obj) {
        d.f.b.d.a.a.a_2 appUpdateInfo = (d.f.b.d.a.a.a_2) obj;
        // 2 = an update is available; 1 = immediate update type; 2020 = request code
        if (appUpdateInfo.o() == 2 && appUpdateInfo.j(d.f.b.d.a.a.c_2.c(1)) != null) {
            try {
                page.appUpdateManager.b(appUpdateInfo, 1, page, 2020);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateResultListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
