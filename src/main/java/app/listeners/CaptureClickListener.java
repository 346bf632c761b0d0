/*
 * Handles the capture button on the AR screen. A press either ends a running video recording or,
 * if the previous photo has finished saving, takes a photo. A photo plays a sound and flashes an
 * overlay. It then copies the AR scene view into a bitmap with PixelCopy and hands the result to
 * ArPixelCopySaveListener.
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

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.jalletra.arzoo.R;

public final class CaptureClickListener implements View.OnClickListener {
    public final AugmentedReality reality;

    public CaptureClickListener(AugmentedReality reality) {
        this.reality = reality;
    }

    @Override
    public final void onClick(View view) {
        // A new AugmentedRealityTapTask is stored on every press, whether or not anything is
        // captured.
        reality.permissionRequester = new AugmentedRealityTapTask(reality, reality.getApplicationContext(), reality);
        if (reality.isRecording) {
            // Stop the running video recording
            reality.videoEndSound.play(reality.videoEndSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
            Toast toast = Toast.makeText(reality, "Video ended", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            // The recorder is toggled off here, and the flag is then set to false whatever
            // toggleRecording returns.
            reality.isRecording = reality.videoRecorder.toggleRecording();
            reality.isRecording = false;
            reality.recordButton.setImageDrawable(reality.getDrawable(R.drawable.ic_circle_outline));
            // Stops the on-screen recording timer and hides its text.
            reality.recordTimer.cancel();
            reality.countdownText.setVisibility(View.INVISIBLE);
            reality.isRecording = false;
        } else if (reality.imageSaveDone) {
            // Take a photo: flash the screen and copy the scene into a bitmap
            reality.photoSound.play(reality.photoSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
            // The flag is cleared before the copy starts, so further presses take no photo until
            // it is set true again.
            reality.imageSaveDone = false;
            Animation fadeIn = AnimationUtils.loadAnimation(reality.getApplicationContext(), R.anim.camera_fadein);
            Animation fadeOut = AnimationUtils.loadAnimation(reality.getApplicationContext(), R.anim.camera_fadeout);
            // AnimationEndListener is given the fade-out animation to work with once the fade-in
            // has ended.
            fadeIn.setAnimationListener(new AnimationEndListener(reality, fadeOut));
            reality.flashButton.setVisibility(View.VISIBLE);
            reality.flashButton.bringToFront();
            reality.flashButton.startAnimation(fadeIn);
            // The bitmap matches the view's size, so the copy keeps full resolution. RGB_565 uses
            // two bytes per pixel, so a 1080 x 1920 view takes 4,147,200 bytes.
            Bitmap bitmap = Bitmap.createBitmap(reality.arFragment.getArSceneView().getWidth(),
                    reality.arFragment.getArSceneView().getHeight(), Bitmap.Config.RGB_565);
            ArPixelCopySaveListener listener = new ArPixelCopySaveListener(reality, bitmap);
            // A Handler built with no arguments uses the looper of the click's thread, so the
            // copy-finished callback runs there.
            Handler handler = new Handler();
            PixelCopy.request(reality.arFragment.getArSceneView(), bitmap, listener, handler);
        }
    }
}
