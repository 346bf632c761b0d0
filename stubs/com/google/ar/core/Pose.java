// Stand-in for ARCore's Pose (a device), written for this project's callers.
package com.google.ar.core;

/** A position (metres) and a rotation quaternion (x, y, z, w) in world space. */
public class Pose {
    private final float[] translation;
    private final float[] rotation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    public float[] getTranslation() {
        return translation.clone();
    }

    public float[] getRotationQuaternion() {
        return rotation.clone();
    }
}
