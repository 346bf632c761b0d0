// Stand-in for Sceneform's SceneView (a renderer), written for this project's callers.
package com.google.ar.sceneform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;

import com.google.ar.core.exceptions.CameraNotAvailableException;

import java.util.ArrayList;
import java.util.List;

/**
 * A view showing a scene. Nothing is drawn: while resumed it runs the scene's frames on the main
 * looper, about 30 a second, and it hands touches to the scene.
 */
public class SceneView extends SurfaceView {
    /**
     * A fixed delay on a main-looper Handler, whereas Sceneform drives frames from the display's
     * Choreographer callbacks.
     */
    private static final long FRAME_MILLIS = 33;

    private final Scene scene = new Scene(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            doFrame();
        }
    };
    /** Surfaces that receive a copy of each frame; as nothing is drawn, they receive nothing. */
    private final List<Surface> mirrorSurfaces = new ArrayList<>();
    private boolean resumed;
    private long resumeMillis;
    private long lastFrameMillis;

    public SceneView(Context context) {
        super(context);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public void resume() throws CameraNotAvailableException {
        if (resumed) {
            return;
        }
        resumed = true;
        resumeMillis = lastFrameMillis = SystemClock.uptimeMillis();
        handler.postDelayed(frameCallback, FRAME_MILLIS);
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(frameCallback);
    }

    public void destroy() {
        // Only stops the frames; Sceneform's destroy also releases the renderer.
        pause();
    }

    public void startMirroringToSurface(Surface surface, int left, int bottom, int width, int height) {
        // The position and size arguments are ignored.
        mirrorSurfaces.add(surface);
    }

    public void stopMirroringToSurface(Surface surface) {
        mirrorSurfaces.remove(surface);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scene.dispatchTouchEvent(motionEvent);
        return true;
    }

    /** Runs before the scene's update listeners on every frame. */
    void onBeginFrame() {
    }

    private void doFrame() {
        long now = SystemClock.uptimeMillis();
        FrameTime frameTime = new FrameTime((now - resumeMillis) / 1000f, (now - lastFrameMillis) / 1000f);
        lastFrameMillis = now;
        onBeginFrame();
        scene.dispatchUpdate(frameTime);
        if (resumed) {
            handler.postDelayed(frameCallback, FRAME_MILLIS);
        }
    }

    /** Width in pixels; the display's width until the view is laid out. */
    int frameWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int frameHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }
}
