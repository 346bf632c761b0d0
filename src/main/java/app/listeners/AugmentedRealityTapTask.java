/*
 * Clicks the AR screen's record button once the inherited permission request reports its
 * permissions as ready, so the tap action only runs after that check.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;

import com.jalletra.arzoo.Activities.AugmentedReality;

import app.ui.PermissionRequester;

public class AugmentedRealityTapTask extends PermissionRequester {

    public final AugmentedReality activity;

    @Override
    public void onPermissionsReady() {
        this.activity.recordButton.performClick();
    }

    /**
     * The context and activity go to PermissionRequester, while the AugmentedReality instance is
     * kept for the callback.
     */
    public AugmentedRealityTapTask(AugmentedReality augmentedReality, Context context, Activity activity) {
        super(context, activity);
        this.activity = augmentedReality;
    }
}
