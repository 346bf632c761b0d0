/*
 * Handles the record button in the scene viewer once storage write permission is available. A
 * press ends a running video recording or, when no photo save is in progress, takes a photo. A
 * photo flashes an overlay and copies the scene view into a bitmap with PixelCopy.
 * PixelCopySaveListener then writes the bitmap out and sets canSave back to true if saving fails.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.SceneReality;
import com.jalletra.arzoo.R;

public final class RecordClickListener implements View.OnClickListener {
    public final SceneReality reality;

    public RecordClickListener(SceneReality reality) {
        this.reality = reality;
    }

    @Override
    public final void onClick(View view) {
        // ClickPerformer is kept on the activity because its onPermissionsReady clicks this button
        // again. That lets a press be replayed once permission is ready. Nothing happens here
        // while requestPermissions returns false. Request code 1000 tags the request.
        if ((reality.permissionHelper = new ClickPerformer(reality, reality, reality))
                .requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000)) {
            if (reality.recording) {
                // Stop the running video recording
                reality.videoEndSound.play(reality.videoEndSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                Toast toast = Toast.makeText(reality, "Video ended", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                // The recorder is toggled off here, and the flag is then set to false whatever
                // toggleRecording returns.
                reality.recording = reality.sceneController.toggleRecording();
                reality.recording = false;
                reality.recordButton.setImageDrawable(reality.getDrawable(R.drawable.ic_circle_outline));
                // Stops the recording countdown timer and hides its view.
                reality.countDownTimer.cancel();
                reality.countDownView.setVisibility(View.INVISIBLE);
                reality.recording = false;
            } else if (reality.canSave) {
                // Take a photo: flash the screen and copy the scene into a bitmap
                reality.photoSound.play(reality.photoSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                // canSave is cleared before the copy, so later presses take no photo until it is
                // true again.
                reality.canSave = false;
                Animation fadeIn = AnimationUtils.loadAnimation(reality, R.anim.camera_fadein);
                Animation fadeOut = AnimationUtils.loadAnimation(reality, R.anim.camera_fadeout);
                fadeIn.setAnimationListener(new SceneFlashAnimationListener(reality, fadeOut));
                reality.flashView.setVisibility(View.VISIBLE);
                reality.flashView.bringToFront();
                reality.flashView.startAnimation(fadeIn);
                // The bitmap matches the view's size, and RGB_565 uses two bytes per pixel. A 1080
                // x 1920 view therefore takes 4,147,200 bytes.
                Bitmap bitmap = Bitmap.createBitmap(reality.sceneView.getWidth(), reality.sceneView.getHeight(),
                        Bitmap.Config.RGB_565);
                PixelCopySaveListener listener = new PixelCopySaveListener(reality, bitmap);
                // The handler uses the click thread's looper, so onPixelCopyFinished runs on that
                // thread.
                Handler handler = new Handler();
                PixelCopy.request(reality.sceneView, bitmap, listener, handler);
            }
        }
    }
}
