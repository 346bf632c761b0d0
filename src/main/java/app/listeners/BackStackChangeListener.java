package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.jalletra.arzoo.Activities.SettingsActivity;
import com.jalletra.arzoo.R;

import java.util.ArrayList;

public final class BackStackChangeListener implements FragmentManager.e_2 {

    public final SettingsActivity activity;

    @Override
    public final void a() {
        SettingsActivity settingsActivity = this.activity;
        // A null list counts as an empty back stack.
        ArrayList<c.l.b.a_2> arrayList = settingsActivity.k().d_4;
        // Restores the main title once the back stack is empty
        if ((arrayList != null ? arrayList.size() : 0) == 0) {
            // Only the empty case is handled, so deeper fragments keep whatever title they set.
            settingsActivity.toolbar.setTitle(R.string.title_activity_settings);
        }
    }

    public BackStackChangeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
