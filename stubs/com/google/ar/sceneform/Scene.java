// Stand-in for Sceneform's Scene (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The root of a scene view's node tree. On each frame of the view the update listeners run,
 * then every enabled node's onUpdate. Touches on the view are hit-tested against the nodes (each
 * node with a renderable counts as a ball of radius 0.5 at scale 1) and go to the peek listeners,
 * then to the nearest node with a tap listener under the touch (which takes the whole gesture and
 * gets onTap when the finger lifts on it without moving), otherwise to the touch listener.
 */
public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    public interface OnTouchListener {
        boolean onSceneTouched(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    public interface OnPeekTouchListener {
        void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private static final float RENDERABLE_RADIUS = 0.5f;

    private final SceneView view;
    private final Camera camera;
    private final List<OnUpdateListener> updateListeners = new ArrayList<>();
    private final List<OnPeekTouchListener> peekTouchListeners = new ArrayList<>();
    /**
     * Its boolean result is ignored here, and the view reports every touch as handled whatever it
     * returns.
     */
    private OnTouchListener touchListener;
    private Node tapTarget;
    private boolean tapMoved;
    private float downX;
    private float downY;

    Scene(SceneView view) {
        this.view = view;
        camera = new Camera(this);
    }

    public SceneView getView() {
        return view;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * There is no removeOnUpdateListener here, unlike Sceneform, so a listener once added runs on
     * every frame for the scene's life.
     */
    public void addOnUpdateListener(OnUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public void addOnPeekTouchListener(OnPeekTouchListener listener) {
        peekTouchListeners.add(listener);
    }

    public void removeOnPeekTouchListener(OnPeekTouchListener listener) {
        peekTouchListeners.remove(listener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onUpdate(frameTime);
        }
        updateNodes(getChildren(), frameTime);
    }

    private static void updateNodes(List<Node> nodes, FrameTime frameTime) {
        for (Node node : new ArrayList<>(nodes)) {
            if (node.isEnabled()) {
                node.onUpdate(frameTime);
                updateNodes(node.getChildren(), frameTime);
            }
        }
    }

    /** The nearest enabled node with a renderable on the ray through the touch point. */
    public HitTestResult hitTest(MotionEvent motionEvent) {
        Vector3 origin = camera.getWorldPosition();
        Vector3 direction = camera.rayDirection(motionEvent.getX(), motionEvent.getY());
        Node nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        ArrayDeque<Node> pending = new ArrayDeque<>(getChildren());
        while (!pending.isEmpty()) {
            Node node = pending.pop();
            if (!node.isEnabled()) {
                continue;
            }
            pending.addAll(node.getChildren());
            if (node.getRenderable() == null) {
                continue;
            }
            Vector3 scale = node.getWorldScale();
            float radius = RENDERABLE_RADIUS * Math.max(Math.abs(scale.x), Math.max(Math.abs(scale.y), Math.abs(scale.z)));
            Vector3 toCenter = Vector3.subtract(node.getWorldPosition(), origin);
            float along = Vector3.dot(toCenter, direction);
            float apartSquared = Vector3.dot(toCenter, toCenter) - along * along;
            if (along <= 0 || apartSquared > radius * radius) {
                continue;
            }
            float distance = along - (float) Math.sqrt(radius * radius - apartSquared);
            if (distance < nearestDistance) {
                nearest = node;
                nearestDistance = distance;
            }
        }
        return new HitTestResult(nearest);
    }

    /**
     * Only tap listeners can claim a gesture here; Sceneform nodes can also take touch listeners,
     * which this dispatch has no step for.
     */
    void dispatchTouchEvent(MotionEvent event) {
        HitTestResult hit = hitTest(event);
        for (OnPeekTouchListener listener : new ArrayList<>(peekTouchListeners)) {
            listener.onPeekTouch(hit, event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            tapTarget = null;
            for (Node node = hit.getNode(); node != null; node = node.getParent()) {
                if (node.onTapListener != null) {
                    tapTarget = node;
                    break;
                }
            }
            tapMoved = false;
            downX = event.getX();
            downY = event.getY();
        }
        if (tapTarget == null) {
            if (touchListener != null) {
                touchListener.onSceneTouched(hit, event);
            }
            return;
        }
        Node target = tapTarget;
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        if (action == MotionEvent.ACTION_POINTER_DOWN || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
            tapMoved = true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tapTarget = null;
            if (action == MotionEvent.ACTION_UP && !tapMoved && isWithin(hit.getNode(), target)) {
                target.onTapListener.onTap(hit, event);
            }
        }
    }

    private static boolean isWithin(Node node, Node ancestor) {
        for (; node != null; node = node.getParent()) {
            if (node == ancestor) {
                return true;
            }
        }
        return false;
    }
}
