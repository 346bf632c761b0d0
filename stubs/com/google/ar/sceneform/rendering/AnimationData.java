// Stand-in for Sceneform's AnimationData (a renderer), written for this project's callers.
package com.google.ar.sceneform.rendering;

/** One animation clip of a model. */
public class AnimationData {
    private final long durationMs;

    AnimationData(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
