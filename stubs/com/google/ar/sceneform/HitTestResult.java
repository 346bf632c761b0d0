// Stand-in for Sceneform's HitTestResult (a renderer), written for this project's callers.
package com.google.ar.sceneform;

/** The node a touch landed on, or none. */
public class HitTestResult {
    /**
     * Carries no distance or hit point, unlike Sceneform's HitTestResult.
     */
    private final Node node;

    HitTestResult(Node node) {
        this.node = node;
    }

    /** The nearest node under the touch, or null. */
    public Node getNode() {
        return node;
    }
}
