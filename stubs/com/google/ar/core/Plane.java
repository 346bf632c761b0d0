// Stand-in for ARCore's Plane (a device), written for this project's callers.
package com.google.ar.core;

/** A horizontal, upward-facing surface at height {@code y}, tracked while its session runs. */
public class Plane implements Trackable {
    private final Session session;
    final float y;

    Plane(Session session, float y) {
        this.session = session;
        this.y = y;
    }

    @Override
    public TrackingState getTrackingState() {
        // Never STOPPED here, whereas ARCore stops a plane once another plane subsumes it.
        return session.isResumed() ? TrackingState.TRACKING : TrackingState.PAUSED;
    }
}
