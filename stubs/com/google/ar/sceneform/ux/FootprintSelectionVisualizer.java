// Stand-in for Sceneform's FootprintSelectionVisualizer (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

/** Marks the selection with a footprint node hung under the selected node (nothing is drawn). */
public class FootprintSelectionVisualizer implements SelectionVisualizer {
    private final Node footprint = new Node();

    @Override
    public void applySelectionVisual(TransformableNode node) {
        footprint.setParent(node);
    }

    @Override
    public void removeSelectionVisual(TransformableNode node) {
        if (footprint.getParent() == node) {
            footprint.setParent(null);
        }
    }
}
