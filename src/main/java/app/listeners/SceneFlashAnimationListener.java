/*
 * Listener for the flash's fade-in: once it ends, the fade-out passed to the constructor is
 * started on the same flashView.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.jalletra.arzoo.Activities.SceneReality;

/**
 * Photo flash of the 3D viewer: when the flash has faded in, plays the stored fade-out on it and
 * hides it.
 */
public final class SceneFlashAnimationListener implements Animation.AnimationListener {

    public final SceneReality reality;
    public final Animation animation;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The parameter, which shadows the field, is the fade-in that just ended; this.animation
        // is the stored fade-out.
        reality.flashView.startAnimation(this.animation);
        reality.flashView.setVisibility(View.GONE);
    }

    /**
     * Repeat and start need no action.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public SceneFlashAnimationListener(SceneReality sceneReality, Animation animation) {
        this.reality = sceneReality;
        this.animation = animation;
    }
}
