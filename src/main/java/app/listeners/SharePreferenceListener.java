/*
 * Builds an ACTION_SEND text intent holding the store page link for this package and starts it
 * through a chooser titled Share via.
 */
package app.listeners;

import android.content.Intent;

import androidx.preference.Preference;

import com.jalletra.arzoo.Activities.SettingsActivity;

/**
 * Share preference click: offers the app's store link as plain text through the share sheet.
 */
public final class SharePreferenceListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsHeaderFragment page;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        String packageName = page.requireContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        page.startActivity(Intent.createChooser(intent, "Share via"));
        // Returning false reports the click as not handled, so the preference's default click
        // handling still runs.
        return false;
    }

    public SharePreferenceListener(SettingsActivity.SettingsHeaderFragment settingsHeaderFragment) {
        this.page = settingsHeaderFragment;
    }
}
