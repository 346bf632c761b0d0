/*
 * Resets the settings toolbar title on each fragment back-stack change that leaves no entries, so
 * returning to the root settings screen shows the main title again instead of a sub-screen's.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.jalletra.arzoo.Activities.SettingsActivity;
import com.jalletra.arzoo.R;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

    public final SettingsActivity activity;

    @Override
    public final void onBackStackChanged() {
        // Restores the main title once the back stack is empty
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.toolbar.setTitle(R.string.title_activity_settings);
        }
    }

    public BackStackChangeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
