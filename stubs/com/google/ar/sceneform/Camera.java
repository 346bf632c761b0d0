// Stand-in for Sceneform's Camera (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Vector3;

/**
 * The scene's viewpoint: a node looking along its forward (-z) with a 60 degree vertical field
 * of view over the scene view.
 */
public class Camera extends Node {
    private static final float VERTICAL_FOV_DEGREES = 60.0f;

    private final Scene scene;

    Camera(Scene scene) {
        this.scene = scene;
    }

    @Override
    public Scene getScene() {
        return scene;
    }

    /** Unit direction, in world space, of the ray from the camera through view point (x, y) in pixels. */
    public Vector3 rayDirection(float x, float y) {
        float width = scene.getView().frameWidth();
        float height = scene.getView().frameHeight();
        double tanHalf = Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES) / 2);
        Vector3 local = new Vector3(
                (float) ((2 * x / width - 1) * tanHalf * width / height),
                (float) ((1 - 2 * y / height) * tanHalf),
                -1);
        return getWorldRotation().rotateVector(local).normalized();
    }
}
