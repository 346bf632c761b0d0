// Stand-in for ARCore's Session (a device), written for this project's callers.
package com.google.ar.core;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.ar.core.exceptions.CameraNotAvailableException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An AR session on a device held still at the world origin, tilted 45 degrees down towards a
 * floor 1 metre below it. After its first {@link #FRAMES_TO_DETECT} frames of looking, the session
 * detects that floor as one horizontal plane, which is tracked while the session runs.
 */
public class Session {
    static final float FLOOR_Y = -1.0f;
    static final float PITCH_DEGREES = -45.0f;
    static final float VERTICAL_FOV_DEGREES = 60.0f;
    static final int FRAMES_TO_DETECT = 30;

    private final Pose cameraPose;
    private final List<Trackable> trackables = new ArrayList<>();
    private Config config;
    private boolean resumed;
    private int frames;
    int viewWidth;
    int viewHeight;

    /**
     * Declares none of the checked unavailability exceptions that ARCore's Session constructor
     * throws, and the camera pose built here never moves.
     */
    public Session(Context context) {
        config = new Config(this);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        viewWidth = metrics.widthPixels;
        viewHeight = metrics.heightPixels;
        double half = Math.toRadians(PITCH_DEGREES) / 2;
        cameraPose = new Pose(new float[] {0, 0, 0},
                new float[] {(float) Math.sin(half), 0, 0, (float) Math.cos(half)});
    }

    public void configure(Config config) {
        this.config = new Config(config);
    }

    public Config getConfig() {
        return new Config(config);
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    boolean isResumed() {
        return resumed;
    }

    /** Size in pixels of the view that shows the camera; hit tests take points in this view. */
    public void setDisplayGeometry(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Takes the next camera frame; only while resumed. */
    public Frame update() {
        // ARCore throws SessionPausedException here; this stub throws a plain
        // IllegalStateException, and its update() does not declare CameraNotAvailableException the
        // way ARCore's does.
        if (!resumed) {
            throw new IllegalStateException("Session is paused");
        }
        if (trackables.isEmpty() && ++frames >= FRAMES_TO_DETECT) {
            trackables.add(new Plane(this, FLOOR_Y));
        }
        return new Frame(this, new Camera(TrackingState.TRACKING, TrackingFailureReason.NONE, cameraPose));
    }

    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> filterType) {
        List<T> result = new ArrayList<>();
        for (Trackable trackable : trackables) {
            if (filterType.isInstance(trackable)) {
                result.add(filterType.cast(trackable));
            }
        }
        return result;
    }
}
