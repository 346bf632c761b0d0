/*
 * Lazily creates one ObjectAnimator for the localPosition property and hands that same instance to
 * every caller until release drops it. createAnimator simply returns getSharedAnimator, so all
 * callers configure and start one animator. The most recent setup of target and values is the one
 * that runs.
 */
package app.animation;

import android.animation.ObjectAnimator;

/**
 * Holds the one ObjectAnimator that moves a node's "localPosition". Callers set the target, the
 * Vector3 values and a Vector3Evaluator before starting it.
 */
public class LocalPositionAnimator {
    private static ObjectAnimator animator;

    public static ObjectAnimator createAnimator() {
        return getSharedAnimator();
    }

    public static synchronized ObjectAnimator getSharedAnimator() {
        if (animator == null) {
            animator = new ObjectAnimator();
            animator.setPropertyName("localPosition");
        }
        return animator;
    }

    /** Stops the shared animator and lets go of it, and with it of its target node. */
    public static synchronized void release() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator.setTarget(null);
            animator = null;
        }
    }
}
