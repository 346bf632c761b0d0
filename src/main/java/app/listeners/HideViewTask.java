/*
 * Runnable that takes the AR screen's flash overlay out of the layout by setting it to GONE, which
 * ends the capture flash.
 */
package app.listeners;

import android.view.View;

import com.jalletra.arzoo.Activities.AugmentedReality;

public final class HideViewTask implements Runnable {
    public final AugmentedReality reality;

    public HideViewTask(AugmentedReality reality) {
        this.reality = reality;
    }

    @Override
    public final void run() {
        reality.flashButton.setVisibility(View.GONE);
    }
}
