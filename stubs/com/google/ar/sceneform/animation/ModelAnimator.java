// Stand-in for Sceneform's ModelAnimator (a renderer), written for this project's callers.
package com.google.ar.sceneform.animation;

import android.os.SystemClock;

import com.google.ar.sceneform.rendering.AnimationData;
import com.google.ar.sceneform.rendering.ModelRenderable;

/** Plays one animation clip of a model: running from start() until the clip's length has passed. */
public class ModelAnimator {
    private final AnimationData animationData;
    private long startMillis = -1;

    /**
     * The renderable is ignored and no pose is applied to it, unlike Sceneform, which animates the
     * model.
     */
    public ModelAnimator(AnimationData animationData, ModelRenderable renderable) {
        this.animationData = animationData;
    }

    public void start() {
        startMillis = SystemClock.uptimeMillis();
    }

    public boolean isRunning() {
        return startMillis >= 0 && SystemClock.uptimeMillis() - startMillis < animationData.getDurationMs();
    }
}
