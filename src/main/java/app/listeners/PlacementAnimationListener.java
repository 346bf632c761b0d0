/*
 * Listener added to the shared LocalPositionAnimator for one placement. It does nothing except
 * detach itself once the animation ends.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalletra.arzoo.Activities.AugmentedReality;

/**
 * Drop animation of a model placed on the AR screen. The animator is shared by every placement,
 * so the listener takes itself off it when the drop has ended.
 */
public final class PlacementAnimationListener extends AnimatorListenerAdapter {

    public final AugmentedReality activity;

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Without this, each placement would leave one more listener on the shared animator, and
        // old listeners would keep firing on later drops.
        animation.removeListener(this);
    }

    public PlacementAnimationListener(AugmentedReality augmentedReality) {
        this.activity = augmentedReality;
    }
}
