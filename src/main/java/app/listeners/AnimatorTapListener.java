/*
 * Starts a model's animation when its node is tapped, and skips the start while that animation is
 * already playing, so repeated taps never restart it part way through.
 */
package app.listeners;

import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.animation.ModelAnimator;

public final class AnimatorTapListener implements Node.OnTapListener {
    public final ModelAnimator animator;

    public AnimatorTapListener(ModelAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (!animator.isRunning()) {
            animator.start();
        }
    }
}
