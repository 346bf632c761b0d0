// Stand-in for ARCore's Frame (a device), written for this project's callers.
package com.google.ar.core;

import java.util.ArrayList;
import java.util.List;

/** One camera frame of a session. */
public class Frame {
    private final Session session;
    private final Camera camera;

    Frame(Session session, Camera camera) {
        this.session = session;
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Casts a ray from the camera through the view point (x, y) in pixels and returns where it
     * meets the tracked plane; empty when it meets none.
     */
    public List<HitResult> hitTest(float x, float y) {
        List<HitResult> hits = new ArrayList<>();
        if (camera.getTrackingState() != TrackingState.TRACKING) {
            return hits;
        }
        float width = session.viewWidth;
        float height = session.viewHeight;
        double tanHalf = Math.tan(Math.toRadians(Session.VERTICAL_FOV_DEGREES) / 2);
        float[] dir = rotate(camera.getPose().getRotationQuaternion(), new float[] {
                (float) ((2 * x / width - 1) * tanHalf * width / height),
                (float) ((1 - 2 * y / height) * tanHalf),
                -1});
        float[] origin = camera.getPose().getTranslation();
        // Each tracking plane counts as an unbounded horizontal plane at plane.y, and hits come in
        // trackable order, unlike ARCore, which tests plane polygons and sorts hits by distance.
        for (Plane plane : session.getAllTrackables(Plane.class)) {
            if (plane.getTrackingState() != TrackingState.TRACKING || origin[1] <= plane.y || dir[1] >= 0) {
                continue;
            }
            float t = (plane.y - origin[1]) / dir[1];
            float[] point = {origin[0] + t * dir[0], plane.y, origin[2] + t * dir[2]};
            hits.add(new HitResult(plane, new Pose(point, new float[] {0, 0, 0, 1})));
        }
        return hits;
    }

    private static float[] rotate(float[] q, float[] v) {
        // v' = v + w*t + q x t, with t = 2 * (q x v)
        float tx = 2 * (q[1] * v[2] - q[2] * v[1]);
        float ty = 2 * (q[2] * v[0] - q[0] * v[2]);
        float tz = 2 * (q[0] * v[1] - q[1] * v[0]);
        return new float[] {
                v[0] + q[3] * tx + (q[1] * tz - q[2] * ty),
                v[1] + q[3] * ty + (q[2] * tx - q[0] * tz),
                v[2] + q[3] * tz + (q[0] * ty - q[1] * tx)};
    }
}
