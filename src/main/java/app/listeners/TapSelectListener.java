/*
 * Tap handler for a placed AR model. A tap makes the node the AR screen's current selection, which
 * the delete button removes. It also selects the node for transform gestures and starts its
 * animation unless that animation is already playing.
 */
package app.listeners;

import android.view.MotionEvent;

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.animation.ModelAnimator;
import com.google.ar.sceneform.ux.TransformableNode;

public class TapSelectListener implements Node.OnTapListener {
    public final AugmentedReality reality;
    public final TransformableNode node;
    public final ModelAnimator animator;

    public TapSelectListener(AugmentedReality reality, TransformableNode node, ModelAnimator animator) {
        this.reality = reality;
        this.node = node;
        this.animator = animator;
    }

    @Override
    public void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
        reality.sceneNode = node;
        node.select();
        if (!animator.isRunning()) {
            animator.start();
        }
    }
}
