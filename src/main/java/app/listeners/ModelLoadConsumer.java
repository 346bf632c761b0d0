/*
 * Takes a loaded ModelRenderable and shows it as the only selectable model in the scene viewer. It
 * replaces any earlier model and places the shared modelNode 2 m ahead of and 0.5 m below the
 * origin. It enables scale, move and rotate gestures and selects the node. A drop animation brings
 * the node down into place, and tapping the model plays its first animation.
 */
package app.listeners;

import android.animation.ObjectAnimator;

import app.animation.LocalPositionAnimator;
import com.jalletra.arzoo.Activities.SceneReality;
import com.google.ar.sceneform.animation.ModelAnimator;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.math.Vector3Evaluator;
import com.google.ar.sceneform.rendering.AnimationData;
import com.google.ar.sceneform.rendering.ModelRenderable;

import java.io.File;
import java.util.function.Consumer;

public final class ModelLoadConsumer implements Consumer {
    public final SceneReality reality;
    public final File file;

    public ModelLoadConsumer(SceneReality reality, File file) {
        this.reality = reality;
        this.file = file;
    }

    @Override
    public final void accept(Object value) {
        ModelRenderable renderable = (ModelRenderable) value;
        String name = file.getName();
        // Only one model is shown at a time; drop the previous one
        if (reality.busy) {
            reality.sceneView.getScene().removeChild(reality.tempNode);
        }
        reality.modelNode.setWorldPosition(new Vector3(0.0F, -0.5F, -2.0F));
        reality.modelNode.setWorldScale(new Vector3(1.0F, 1.0F, 1.0F));
        reality.modelNode.setParent(reality.sceneView.getScene());
        reality.modelNode.getScaleController().setEnabled(true);
        reality.modelNode.getTranslationController().setEnabled(true);
        reality.modelNode.getRotationController().setEnabled(true);
        reality.modelNode.setRenderable(renderable);
        reality.modelNode.setName(name);
        (reality.selectedNode = reality.modelNode).select();
        // Index 0 picks the model's first animation, which AnimatorTapListener starts on tap.
        AnimationData animationData = renderable.getAnimationData(0);
        ModelAnimator animator = new ModelAnimator(animationData, renderable);
        reality.sceneView.getScene().addChild(reality.modelNode);
        reality.busy = true;
        reality.tempNode = reality.modelNode;
        reality.animator = LocalPositionAnimator.createAnimator();
        // Let the model fall from above into its resting position
        ObjectAnimator dropAnimator = LocalPositionAnimator.createAnimator();
        dropAnimator.setTarget(reality.modelNode);
        // The node starts 2 m higher, at y = 1.5, and ends at y = -0.5. That is the resting spot
        // set above, so the drop finishes exactly where the node was placed.
        dropAnimator.setObjectValues(new Vector3(0.0F, 1.5F, -2.0F), new Vector3(0.0F, -0.5F, -2.0F));
        dropAnimator.setEvaluator(new Vector3Evaluator());
        dropAnimator.start();
        if (!animator.isRunning()) {
            reality.modelNode.setOnTapListener(new AnimatorTapListener(animator));
        }
    }
}
