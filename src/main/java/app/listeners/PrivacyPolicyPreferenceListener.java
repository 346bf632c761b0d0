/*
 * Click listener for a settings preference that starts the PrivacyPolicy activity from the
 * settings header fragment.
 */
package app.listeners;

import android.content.Intent;

import androidx.preference.Preference;

import com.jalletra.arzoo.Activities.PrivacyPolicy;
import com.jalletra.arzoo.Activities.SettingsActivity;

/**
 * Privacy policy preference click: opens PrivacyPolicy.
 */
public final class PrivacyPolicyPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsHeaderFragment page;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        page.startActivity(new Intent(page.getActivity(), PrivacyPolicy.class));
        // Returning false reports the click as not handled, so the preference's own default
        // handling, such as any intent set on it, still runs.
        return false;
    }

    public PrivacyPolicyPreferenceListener(SettingsActivity.SettingsHeaderFragment settingsHeaderFragment) {
        this.page = settingsHeaderFragment;
    }
}
