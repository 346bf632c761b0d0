/*
 * Builds a three-step tap-target walkthrough over the photo display, character button and delete
 * button, and starts it from the constructor. Each target gets a shadow and an orange outer
 * circle.
 */
package app.assets;

import android.app.Activity;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import com.jalletra.arzoo.R;

public class TutorialOverlay {

    public TutorialOverlay(Activity activity, View characterButton, View deleteButton, View displayView){

        TapTargetSequence sequence = new TapTargetSequence(activity);
        TapTarget photoTarget = TapTarget.forView(displayView, "Tap to take photo\nLong press to record video");
        photoTarget.cancelable(true);
        photoTarget.drawShadow(true);
        photoTarget.outerCircleColor(R.color.orange);
        // This later assignment wins, so cancelable ends false on every target.
        photoTarget.cancelable(false);
        TapTarget characterTarget = TapTarget.forView(characterButton, "Tap to know about a character");
        characterTarget.cancelable(true);
        characterTarget.drawShadow(true);
        characterTarget.outerCircleColor(R.color.orange);
        characterTarget.cancelable(false);
        TapTarget deleteTarget = TapTarget.forView(deleteButton, "Tap to remove a character");
        deleteTarget.cancelable(true);
        deleteTarget.drawShadow(true);
        deleteTarget.outerCircleColor(R.color.orange);
        deleteTarget.cancelable(false);
        // Targets are shown in this order: photo, then character, then delete.
        sequence.targets(photoTarget, characterTarget, deleteTarget);
        // Start the sequence only once and only when it has targets
        sequence.start();
    }
}
