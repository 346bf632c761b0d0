/*
 * Tracks one gesture at a time through three shared AtomicBooleans and the down position:
 * ACTION_DOWN clears the flags and records where the finger landed, later events raise the pinch
 * or drag flag, and ACTION_UP places the pending model only if neither was raised. Both UP and
 * CANCEL end by clearing the flags, so no state leaks into the next gesture.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Scene;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Touches on the AR scene that no model took. A clean tap (one finger, no drag) places the model
 * chosen in the list at the placement marker; pinches and drags place nothing.
 */
public final class SceneTouchListener implements Scene.OnTouchListener {

    public final AugmentedReality reality;
    public final AtomicBoolean isTouchStartValid;
    public final AtomicBoolean isPinchValid;
    public final AtomicBoolean isDragged;
    /**
     * System drag threshold in pixels, scaled for the screen density.
     */
    public final int touchSlop;
    public float downX, downY;

    public SceneTouchListener(AugmentedReality reality, AtomicBoolean isTouchStartValid, AtomicBoolean isPinchValid, AtomicBoolean isDragged) {
        this.reality = reality;
        this.isTouchStartValid = isTouchStartValid;
        this.isPinchValid = isPinchValid;
        this.isDragged = isDragged;
        this.touchSlop = ViewConfiguration.get(reality).getScaledTouchSlop();
    }

    @Override
    public boolean onSceneTouched(HitTestResult hitTestResult, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture whose DOWN reached another handler never sets this, so its UP places
                // nothing.
                isTouchStartValid.set(true);
                isPinchValid.set(false);
                isDragged.set(false);
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            // The pinch flag stays set even after the second finger lifts, because
            // ACTION_POINTER_UP falls to default.
            case MotionEvent.ACTION_POINTER_DOWN:
                isPinchValid.set(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked alone: with a slop of 24, a move of 20 px right and 20 px
                // down is still a tap.
                if (Math.abs(motionEvent.getX() - downX) > touchSlop || Math.abs(motionEvent.getY() - downY) > touchSlop) {
                    isDragged.set(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A model is placed only while one is chosen and the marker stands on a plane.
                if (isTouchStartValid.get() && !isPinchValid.get() && !isDragged.get()
                        && reality.placementReady && reality.pendingFile != null
                        && reality.placedModel != null && reality.placedModel.hitResult != null) {
                    reality.placeModel(reality.pendingFile);
                }
                isTouchStartValid.set(false);
                isPinchValid.set(false);
                isDragged.set(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchStartValid.set(false);
                isPinchValid.set(false);
                isDragged.set(false);
                break;
            default:
                break;
        }
        // Every action is reported as consumed.
        return true;
    }
}
