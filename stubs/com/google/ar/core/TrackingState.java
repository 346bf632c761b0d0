// Stand-in for ARCore's TrackingState (a device), written for this project's callers.
package com.google.ar.core;

public enum TrackingState {
    TRACKING,
    PAUSED,
    STOPPED
}
