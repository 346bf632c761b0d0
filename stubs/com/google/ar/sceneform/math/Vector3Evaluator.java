// Stand-in for Sceneform's Vector3Evaluator (a renderer), written for this project's callers.
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

/** Straight-line interpolation between two vectors, for animators. */
public class Vector3Evaluator implements TypeEvaluator<Vector3> {
    @Override
    public Vector3 evaluate(float fraction, Vector3 start, Vector3 end) {
        return new Vector3(
                start.x + (end.x - start.x) * fraction,
                start.y + (end.y - start.y) * fraction,
                start.z + (end.z - start.z) * fraction);
    }
}
