// Stand-in for Sceneform's ScaleController (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

/** Pinches scale the selected node, within [minScale, maxScale]. */
public class ScaleController extends BaseTransformationController {
    private float minScale = 0.75f;
    private float maxScale = 1.75f;

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    float clamp(float scale) {
        // The bounds are hard here, whereas Sceneform lets a pinch overshoot them elastically.
        return Math.max(minScale, Math.min(maxScale, scale));
    }
}
