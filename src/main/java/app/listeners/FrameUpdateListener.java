/*
 * Calls AugmentedReality.updateTrackingState on every Sceneform scene update and ignores the frame
 * time, so the activity's tracking check runs once per frame.
 */
package app.listeners;

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;

public final class FrameUpdateListener implements Scene.OnUpdateListener {

    public final AugmentedReality activity;

    @Override
    public final void onUpdate(FrameTime frameTime) {
        this.activity.updateTrackingState();
    }

    public FrameUpdateListener(AugmentedReality augmentedReality) {
        this.activity = augmentedReality;
    }
}
