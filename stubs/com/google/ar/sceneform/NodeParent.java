// Stand-in for Sceneform's NodeParent (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Something that holds child nodes: a node or the scene. */
public abstract class NodeParent {
    /**
     * Lacks Sceneform's findByName and findInHierarchy lookups.
     */
    private final List<Node> children = new ArrayList<>();

    public final List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** Moves the node here from its former parent. */
    public final void addChild(Node child) {
        if (child.parent == this) {
            return;
        }
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        children.add(child);
        child.parent = this;
    }

    public final void removeChild(Node child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }
}
