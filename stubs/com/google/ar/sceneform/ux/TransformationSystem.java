// Stand-in for Sceneform's TransformationSystem (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.google.ar.sceneform.Camera;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

/**
 * Keeps the selected transformable node and turns the scene's touches into gestures: a tap on one
 * of its nodes selects it, a one-finger drag moves the touched node across its level, a two-finger
 * pinch scales and a twist turns the selected node, each as far as the node's controllers allow.
 */
public class TransformationSystem {
    private final float touchSlop;
    private final SelectionVisualizer selectionVisualizer;
    private TransformableNode selectedNode;
    private TransformableNode touchedNode;
    private boolean moved;
    private boolean multiTouch;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    public TransformationSystem(DisplayMetrics displayMetrics, SelectionVisualizer selectionVisualizer) {
        this.touchSlop = 8 * displayMetrics.density;
        this.selectionVisualizer = selectionVisualizer;
    }

    public TransformableNode getSelectedNode() {
        return selectedNode;
    }

    public boolean selectNode(TransformableNode node) {
        if (node != selectedNode) {
            if (selectedNode != null) {
                selectionVisualizer.removeSelectionVisual(selectedNode);
            }
            selectedNode = node;
            if (node != null) {
                selectionVisualizer.applySelectionVisual(node);
            }
        }
        return true;
    }

    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedNode = null;
                for (Node node = hitTestResult.getNode(); node != null; node = node.getParent()) {
                    if (node instanceof TransformableNode && ((TransformableNode) node).getTransformationSystem() == this) {
                        touchedNode = (TransformableNode) node;
                        break;
                    }
                }
                moved = false;
                multiTouch = false;
                downX = lastX = x;
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = true;
                lastSpan = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    if (motionEvent.getPointerCount() >= 2 && selectedNode != null) {
                        pinchAndTwist(selectedNode, motionEvent);
                    }
                } else {
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                    if (moved && touchedNode != null) {
                        drag(touchedNode, lastX, lastY, x, y);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && !multiTouch && touchedNode != null) {
                    touchedNode.select();
                }
                touchedNode = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedNode = null;
                break;
            default:
                break;
        }
    }

    private void pinchAndTwist(TransformableNode node, MotionEvent motionEvent) {
        float dx = motionEvent.getX(1) - motionEvent.getX(0);
        float dy = motionEvent.getY(1) - motionEvent.getY(0);
        float span = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (lastSpan > 0) {
            if (node.getScaleController().isEnabled()) {
                float scale = node.getScaleController().clamp(node.getLocalScale().x * span / lastSpan);
                node.setLocalScale(new Vector3(scale, scale, scale));
            }
            if (node.getRotationController().isEnabled()) {
                float turn = angle - lastAngle;
                turn -= 360 * Math.round(turn / 360);
                // Screen y points down, so a clockwise twist turns the node clockwise seen from above.
                node.setLocalRotation(Quaternion.axisAngle(Vector3.up(), -turn).multiply(node.getLocalRotation()));
            }
        }
        lastSpan = span;
        lastAngle = angle;
    }

    private void drag(TransformableNode node, float fromX, float fromY, float toX, float toY) {
        Scene scene = node.getScene();
        if (!node.getTranslationController().isEnabled() || scene == null) {
            return;
        }
        Camera camera = scene.getCamera();
        Vector3 origin = camera.getWorldPosition();
        // A drag slides the node over a horizontal plane at its current height, found by meeting
        // the camera rays with that plane, whereas Sceneform's translation follows ARCore hit
        // tests against detected planes.
        float level = node.getWorldPosition().y;
        Vector3 from = pointAtLevel(origin, camera.rayDirection(fromX, fromY), level);
        Vector3 to = pointAtLevel(origin, camera.rayDirection(toX, toY), level);
        if (from != null && to != null) {
            node.setWorldPosition(Vector3.add(node.getWorldPosition(), Vector3.subtract(to, from)));
        }
    }

    /** Where the ray meets the horizontal level y, or null if it does not. */
    private static Vector3 pointAtLevel(Vector3 origin, Vector3 direction, float y) {
        if (direction.y == 0) {
            return null;
        }
        float t = (y - origin.y) / direction.y;
        return t > 0 ? Vector3.add(origin, direction.scaled(t)) : null;
    }
}
