// Stand-in for Sceneform's Node (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

/**
 * An object in the scene: a local position, rotation and scale relative to its parent, an
 * optional renderable (never drawn) and a name. The scene calls {@link #onUpdate} on every frame
 * while the node and its ancestors are enabled.
 */
public class Node extends NodeParent {
    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    NodeParent parent;
    private Vector3 localPosition = new Vector3();
    private Quaternion localRotation = new Quaternion();
    private Vector3 localScale = new Vector3(1, 1, 1);
    private String name;
    private Renderable renderable;
    private boolean enabled = true;
    OnTapListener onTapListener;

    public Node() {
    }

    public void onUpdate(FrameTime frameTime) {
    }

    /** Moves this node under {@code newParent} (a node or the scene), keeping its local transform. */
    public void setParent(NodeParent newParent) {
        if (newParent != null) {
            newParent.addChild(this);
        } else if (parent != null) {
            parent.removeChild(this);
        }
    }

    /** The parent node; null when the parent is the scene or there is none. */
    public Node getParent() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public Scene getScene() {
        if (parent instanceof Scene) {
            return (Scene) parent;
        }
        return parent instanceof Node ? ((Node) parent).getScene() : null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRenderable(Renderable renderable) {
        // Only stored; Sceneform would also take the renderable's collision shape for hit tests,
        // while this stub's Scene tests against a fixed sphere instead.
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation.x, localRotation.y, localRotation.z, localRotation.w);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    public Vector3 getWorldPosition() {
        Node p = getParent();
        if (p == null) {
            return getLocalPosition();
        }
        Vector3 scale = p.getWorldScale();
        Vector3 scaled = new Vector3(localPosition.x * scale.x, localPosition.y * scale.y, localPosition.z * scale.z);
        return Vector3.add(p.getWorldPosition(), p.getWorldRotation().rotateVector(scaled));
    }

    public void setWorldPosition(Vector3 position) {
        Node p = getParent();
        if (p == null) {
            setLocalPosition(position);
            return;
        }
        Vector3 scale = p.getWorldScale();
        Vector3 v = p.getWorldRotation().inverted().rotateVector(Vector3.subtract(position, p.getWorldPosition()));
        localPosition = new Vector3(v.x / scale.x, v.y / scale.y, v.z / scale.z);
    }

    public Quaternion getWorldRotation() {
        Node p = getParent();
        return p == null ? getLocalRotation() : p.getWorldRotation().multiply(localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = getParent();
        setLocalRotation(p == null ? rotation : p.getWorldRotation().inverted().multiply(rotation));
    }

    public Vector3 getWorldScale() {
        Node p = getParent();
        if (p == null) {
            return getLocalScale();
        }
        Vector3 scale = p.getWorldScale();
        return new Vector3(scale.x * localScale.x, scale.y * localScale.y, scale.z * localScale.z);
    }

    public void setWorldScale(Vector3 scale) {
        Node p = getParent();
        if (p == null) {
            setLocalScale(scale);
            return;
        }
        Vector3 parentScale = p.getWorldScale();
        localScale = new Vector3(scale.x / parentScale.x, scale.y / parentScale.y, scale.z / parentScale.z);
    }

    /** The direction this node faces in world space. */
    public Vector3 getForward() {
        return getWorldRotation().rotateVector(Vector3.forward());
    }
}
