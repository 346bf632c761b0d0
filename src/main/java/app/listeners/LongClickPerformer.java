/*
 * Permission callback for the scene viewer. Once the requested permissions are ready, it
 * long-presses the record button so the long-press action that needed them is replayed.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;

import app.ui.PermissionRequester;
import com.jalletra.arzoo.Activities.SceneReality;

public class LongClickPerformer extends PermissionRequester {
    public final SceneReality sceneReality;

    public LongClickPerformer(SceneReality sceneReality, Context context, Activity activity) {
        super(context, activity);
        this.sceneReality = sceneReality;
    }

    @Override
    public void onPermissionsReady() {
        sceneReality.recordButton.performLongClick();
    }
}
