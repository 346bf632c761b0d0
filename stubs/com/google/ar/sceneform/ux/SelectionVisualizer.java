// Stand-in for Sceneform's SelectionVisualizer (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

/** Marks which node is selected. */
public interface SelectionVisualizer {
    void applySelectionVisual(TransformableNode node);

    void removeSelectionVisual(TransformableNode node);
}
