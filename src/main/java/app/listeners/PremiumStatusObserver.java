/*
 * Updates the settings header's trial preference from each SyncState. Premium subscribers get the
 * start icon, a Subscription category title and a subscribed title; everyone else gets the circle
 * icon and a title showing either the days left or that the trial has ended.
 */
package app.listeners;


import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.SettingsActivity;
import com.jalletra.arzoo.R;

import app.model.SyncState;

public final class PremiumStatusObserver implements Observer {

    public final SettingsActivity.SettingsHeaderFragment header;

    @Override
    public final void onChanged(Object obj) {
        SyncState syncState = (SyncState) obj;
        if (syncState.premium) {
            header.trailPreference.setIcon(header.getResources().getDrawable(R.drawable.start, null));
            // Only this branch sets the category title, so a later non-premium state leaves it
            // reading Subscription.
            header.trailPeriodCategory.setTitle("Subscription");
            header.trailPreference.setTitle("Premium subscribed");
            // The early return skips the trial icon and title below.
            return;
        }
        header.trailPreference.setIcon(header.getResources().getDrawable(R.drawable.t_circle, null));
        // remainingDays is shown as the days left. For example, 3 gives "Trail time left :3 day(s)".
        // Zero or negative shows the ended text.
        if (syncState.remainingDays > 0) {
            StringBuilder text = new StringBuilder("Trail time left :");
            text.append(syncState.remainingDays);
            text.append(" day(s)");
            header.trailPreference.setTitle(text.toString());
            return;
        }
        header.trailPreference.setTitle("Trail time ended");
    }

    public PremiumStatusObserver(SettingsActivity.SettingsHeaderFragment settingsHeaderFragment) {
        this.header = settingsHeaderFragment;
    }
}
