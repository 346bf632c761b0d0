/*
 * Permission callback for the scene viewer. Once the requested permissions are ready, it clicks
 * the record button so the press that asked for them runs again.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;

import app.ui.PermissionRequester;
import com.jalletra.arzoo.Activities.SceneReality;

public class ClickPerformer extends PermissionRequester {
    public final SceneReality sceneReality;

    public ClickPerformer(SceneReality sceneReality, Context context, Activity activity) {
        super(context, activity);
        this.sceneReality = sceneReality;
    }

    @Override
    public void onPermissionsReady() {
        sceneReality.recordButton.performClick();
    }
}
