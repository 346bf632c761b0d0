// Stand-in for ARCore's Trackable (a device), written for this project's callers.
package com.google.ar.core;

public interface Trackable {
    /**
     * Lacks ARCore's createAnchor and getAnchors.
     */
    TrackingState getTrackingState();
}
