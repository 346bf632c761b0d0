// Stand-in for Sceneform's FrameTime (a renderer), written for this project's callers.
package com.google.ar.sceneform;

/** When a frame happens: seconds since the view was resumed and since the previous frame. */
public class FrameTime {
    private final float startSeconds;
    private final float deltaSeconds;

    FrameTime(float startSeconds, float deltaSeconds) {
        this.startSeconds = startSeconds;
        this.deltaSeconds = deltaSeconds;
    }

    public float getStartSeconds() {
        return startSeconds;
    }

    public float getDeltaSeconds() {
        return deltaSeconds;
    }
}
