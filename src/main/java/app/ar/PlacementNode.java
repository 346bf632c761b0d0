/*
 * Scene node that loads a model in the background and, on every frame, turns to face the camera's
 * horizontal heading. The constructor starts the model build. onUpdate reads the camera through
 * the stored fragment, so that fragment must have a scene view by the first frame.
 */
package app.ar;

import android.net.Uri;

import com.google.ar.core.HitResult;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.ArFragment;

import java.io.Serializable;

public class PlacementNode extends Node implements  Serializable {
    public HitResult hitResult=null;
    public ArFragment arFragment;


    public PlacementNode(ArFragment arFragment) {
        this.arFragment = arFragment;
        // The renderable is attached only when the build completes, and any load error is
        // discarded by NullErrorHandler.
        ModelRenderable.builder()
                .setSource(arFragment.getContext(), Uri.parse("PlacementMaker copper.sfb"))
                .build()
                .thenAccept(renderable ->setRenderable(renderable))
                .exceptionally(NullErrorHandler.INSTANCE);
        this.setWorldScale(new Vector3(.25f,.25f,.25f));

    }

    @Override
    public void onUpdate(FrameTime frameTime) {
        super.onUpdate(frameTime);
        try {
            Node camera = arFragment.getArSceneView().getScene().getCamera();
            Vector3 camForward = camera.getForward();
            // Zeroing the forward vector's y keeps the node upright so that only yaw follows the
            // camera. For example, forward (0.3, -0.8, 0.5) becomes the direction (0.3, 0, 0.5),
            // normalized.
            this.setWorldRotation(Quaternion.lookRotation(new Vector3(camForward.x,0,camForward.z).normalized(),Vector3.up()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
