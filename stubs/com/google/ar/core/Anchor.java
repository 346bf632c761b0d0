// Stand-in for ARCore's Anchor (a device), written for this project's callers.
package com.google.ar.core;

/** A fixed pose in the world; tracked until detached. */
public class Anchor {
    private final Pose pose;
    private boolean detached;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        // The pose is fixed here. ARCore refines an anchor's pose while it tracks.
        return pose;
    }

    public TrackingState getTrackingState() {
        return detached ? TrackingState.STOPPED : TrackingState.TRACKING;
    }

    public void detach() {
        detached = true;
    }
}
