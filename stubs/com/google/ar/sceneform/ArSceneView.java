// Stand-in for Sceneform's ArSceneView (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;

/**
 * A scene view over an ARCore session: resuming it resumes the session, and each frame takes the
 * session's next frame and puts the scene camera at the device camera's pose.
 */
public class ArSceneView extends SceneView {
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private Frame arFrame;

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    /** The latest frame; null until the first frame after resume. */
    public Frame getArFrame() {
        return arFrame;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    @Override
    public void resume() throws CameraNotAvailableException {
        if (session != null) {
            session.resume();
        }
        super.resume();
    }

    @Override
    public void pause() {
        super.pause();
        if (session != null) {
            session.pause();
        }
    }

    @Override
    void onBeginFrame() {
        if (session == null) {
            return;
        }
        // Passes no display rotation, unlike ARCore's setDisplayGeometry(rotation, width, height).
        session.setDisplayGeometry(frameWidth(), frameHeight());
        arFrame = session.update();
        Pose pose = arFrame.getCamera().getPose();
        float[] t = pose.getTranslation();
        float[] q = pose.getRotationQuaternion();
        getScene().getCamera().setWorldPosition(new Vector3(t[0], t[1], t[2]));
        getScene().getCamera().setWorldRotation(new Quaternion(q[0], q[1], q[2], q[3]));
    }
}
