/*
 * Responds to the premium preference on the settings header according to the fragment's current
 * SyncState: a toast for premium users, the Banner screen once the trial has expired, another
 * toast while the trial runs, and a waiting toast while no state has arrived yet.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.jalletra.arzoo.Activities.Banner;
import com.jalletra.arzoo.Activities.SettingsActivity;
import com.jalletra.arzoo.R;

import app.model.SyncState;

public final class PremiumClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsHeaderFragment page;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SyncState syncState = page.syncState;
        if (syncState != null) {
            if (syncState.premium) {
                Toast.makeText(page.getActivity(), R.string.already_a_premium_subscriber, Toast.LENGTH_LONG).show();
            } else if (syncState.trialExpired) {
                page.startActivity(new Intent(page.getActivity(), Banner.class));
            } else {
                Toast.makeText(page.getActivity(), "Trail not yet expired!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(page.getActivity(), "Retrieving your info. Please try after few seconds..", Toast.LENGTH_SHORT).show();
        }
        // Returning false reports the click as unhandled to the preference framework.
        return false;
    }

    public PremiumClickListener(SettingsActivity.SettingsHeaderFragment settingsHeaderFragment) {
        this.page = settingsHeaderFragment;
    }
}
