/*
 * Click handler for the AR screen's list toggle. It picks the animation from the list's current
 * visibility alone.
 */
package app.listeners;

import android.view.View;

import com.jalletra.arzoo.Activities.AugmentedReality;

/**
 * Down arrow of the AR screen: fades the asset list out when it is shown and in when it is not.
 * The animations' own listeners change the visibility and turn the arrow.
 */
public final class AugmentedRealityToggleListener implements View.OnClickListener {

    public final AugmentedReality reality;

    @Override
    public final void onClick(View view) {
        // The animation listeners change visibility, so a tap during a fade still sees the old
        // state and restarts the same animation.
        if (reality.recyclerView.getVisibility() == View.VISIBLE) {
            reality.recyclerView.startAnimation(reality.fadeOutAnim);
        } else {
            reality.recyclerView.startAnimation(reality.fadeInAnim);
        }
    }

    public AugmentedRealityToggleListener(AugmentedReality augmentedReality) {
        this.reality = augmentedReality;
    }
}
