/*
 * Observer of a busy flag on the selection page that toggles its progress bar. Null counts as not
 * busy.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

/**
 * Shows the page's progress bar while the catalogue is busy and hides it when it is not.
 */
public final class ProgressBarObserver implements Observer<Boolean> {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Boolean busy) {
        if (Boolean.TRUE.equals(busy)) {
            page.progressBar.setVisibility(View.VISIBLE);
            // bringToFront raises the bar above its sibling views, such as the grid, so it stays
            // visible while shown.
            page.progressBar.bringToFront();
        } else {
            page.progressBar.setVisibility(View.GONE);
        }
    }

    public ProgressBarObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
