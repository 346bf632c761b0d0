// Stand-in for Sceneform's AnchorNode (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

/** A node that sits at an ARCore anchor's pose while the anchor is tracked. */
public class AnchorNode extends Node {
    /**
     * Fixed at construction; Sceneform's AnchorNode also has a no-argument constructor and
     * setAnchor.
     */
    private final Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
        followAnchor();
    }

    public Anchor getAnchor() {
        return anchor;
    }

    @Override
    public void onUpdate(FrameTime frameTime) {
        super.onUpdate(frameTime);
        followAnchor();
    }

    private void followAnchor() {
        if (anchor.getTrackingState() != TrackingState.TRACKING) {
            return;
        }
        float[] t = anchor.getPose().getTranslation();
        float[] q = anchor.getPose().getRotationQuaternion();
        setWorldPosition(new Vector3(t[0], t[1], t[2]));
        setWorldRotation(new Quaternion(q[0], q[1], q[2], q[3]));
    }
}
