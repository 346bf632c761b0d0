// Stand-in for ARCore's Camera (a device), written for this project's callers.
package com.google.ar.core;

/** The device camera as seen in one frame. */
public class Camera {
    private final TrackingState trackingState;
    private final TrackingFailureReason failureReason;
    private final Pose pose;

    Camera(TrackingState trackingState, TrackingFailureReason failureReason, Pose pose) {
        this.trackingState = trackingState;
        this.failureReason = failureReason;
        this.pose = pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public TrackingFailureReason getTrackingFailureReason() {
        return failureReason;
    }

    public Pose getPose() {
        return pose;
    }
}
