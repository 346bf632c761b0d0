/*
 * Places a loaded ModelRenderable under the stored anchor. It clears the list selection, builds a
 * selected, scalable TransformableNode named after the pending file, and animates it with the
 * shared position animator. The node becomes the activity's sceneNode, pendingFile is cleared, and
 * a TapSelectListener gets the node plus a ModelAnimator for animation 0.
 */
package app.listeners;

import android.animation.ObjectAnimator;

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.animation.ModelAnimator;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.math.Vector3Evaluator;
import com.google.ar.sceneform.rendering.AnimationData;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.BaseArFragment;
import com.google.ar.sceneform.ux.TransformableNode;

import app.adapter.SelectableAdapter;
import app.animation.LocalPositionAnimator;

import java.util.function.Consumer;

public final class ModelPlacementCallback implements Consumer {

    public final AugmentedReality activity;
    public final AnchorNode anchor;

    @Override
    public final void accept(Object obj) {
        ModelRenderable renderable = (ModelRenderable) obj;
        BaseArFragment fragment = activity.arFragment;
        activity.placementReady = false;
        ((SelectableAdapter) activity.recyclerView.getAdapter()).selectedPosition = -1;
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        TransformableNode transformableNode = new TransformableNode(fragment.getTransformationSystem());
        // Pinch scaling is limited to between half and three times the model's size.
        transformableNode.getScaleController().setMaxScale(3.0f);
        transformableNode.getScaleController().setMinScale(0.5f);
        transformableNode.setParent(anchor);
        // pendingFile must still be non-null here; it is set to null only further down, after its
        // name is taken.
        transformableNode.setName(activity.pendingFile.getName());
        transformableNode.setRenderable(renderable);
        transformableNode.select();
        Vector3 localPosition = activity.placedModel.getLocalPosition();
        ObjectAnimator objectAnimator = LocalPositionAnimator.getSharedAnimator();
        objectAnimator.setTarget(transformableNode);
        // Animates from half of placedModel's local position raised by 1 on y to a tenth of the
        // node's world position; e.g. local (2, 0, 4) gives a start of (1, 0.5, 2).
        objectAnimator.setObjectValues(new Vector3(localPosition.x, 1.0f + localPosition.y, localPosition.z).scaled(0.5f), transformableNode.getWorldPosition().scaled(0.1f));
        objectAnimator.setEvaluator(new Vector3Evaluator());
        objectAnimator.start();
        objectAnimator.addListener(new PlacementAnimationListener(activity));
        activity.sceneNode = transformableNode;
        AnimationData animationData = renderable.getAnimationData(0);
        ModelAnimator modelAnimator = new ModelAnimator(animationData, renderable);
        activity.pendingFile = null;
        modelAnimator.isRunning();
        transformableNode.setOnTapListener(new TapSelectListener(activity, transformableNode, modelAnimator));
    }

    public ModelPlacementCallback(AugmentedReality augmentedReality, AnchorNode anchorNode) {
        this.activity = augmentedReality;
        this.anchor = anchorNode;
    }
}
