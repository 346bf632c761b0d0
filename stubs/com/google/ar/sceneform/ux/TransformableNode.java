// Stand-in for Sceneform's TransformableNode (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

/** A node that its transformation system can select, and that gestures can move, scale and turn. */
public class TransformableNode extends Node {
    private final TransformationSystem transformationSystem;
    private final ScaleController scaleController = new ScaleController();
    private final TranslationController translationController = new TranslationController();
    private final RotationController rotationController = new RotationController();

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public ScaleController getScaleController() {
        return scaleController;
    }

    public TranslationController getTranslationController() {
        return translationController;
    }

    public RotationController getRotationController() {
        return rotationController;
    }

    /** Makes this node its system's selection. */
    public boolean select() {
        return transformationSystem.selectNode(this);
    }
}
