/*
 * Records the rendered scene plus microphone audio to an MP4 in the shared Movies location.
 * Callers set sceneView, call selectProfile to fix size, bit rate and frame rate, then call
 * toggleRecording once to start and again to stop. Starting goes through configureRecorder, which
 * creates the output file and starts MediaRecorder. The renderer then mirrors frames into the
 * recorder's input surface.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.google.ar.sceneform.SceneView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class VideoRecorder {
    // Fallback profile qualities, tried in order.
    public static final int[] PROFILE_QUALITIES =
            new int[] { CamcorderProfile.QUALITY_HIGH,
                    CamcorderProfile.QUALITY_2160P,
                    CamcorderProfile.QUALITY_1080P,
                    CamcorderProfile.QUALITY_720P,
                    CamcorderProfile.QUALITY_480P };

    public Context context;
    public  MediaRecorder mediaRecorder;
    public SceneView sceneView;
    public Size videoSize;
    /**
     * These defaults apply only if selectProfile is never called, because it overwrites both from
     * the chosen profile.
     */
    public int bitRate = 10_000_000;
    public int frameRate =30;
    public Surface surface;
    /**
     * True between a successful start and the next stop. toggleRecording returns this value.
     */
    public boolean recording;

    public VideoRecorder(Context context) {
        this.context = context;
    }

    /**
     * Flips between recording and idle and returns the new state, so it returns false after a stop
     * or a failed start.
     */
    public boolean toggleRecording() {
        if(recording) {
            recording = false;
            // Mirroring is stopped first so that the renderer stops feeding the recorder's surface
            // before the recorder shuts down.
            if (surface != null) {
                sceneView.stopMirroringToSurface(surface);
                surface = null;
            }
            // stop() throws when no valid data was captured, such as after a very short clip. The
            // error is logged and the recorder is still reset.
            try{
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // reset returns the recorder to its initial state, so the same instance can be
            // configured again on the next start.
            mediaRecorder.reset();
        } else {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }

            try {
                configureRecorder();
            } catch (IOException e) {
                Log.e("VideoRecorder","Exception setting up recorder", e);
                // On failure the recorder is reset and recording stays false, so the start is
                // reported as failed.
                mediaRecorder.reset();
                return recording;
            }

            // getSurface is valid only after prepare, which configureRecorder has already called.
            // The recorder is running before mirroring begins.
            surface = mediaRecorder.getSurface();
            // Mirrors the whole view into a region sized to videoSize, which selectProfile must
            // already have set.
            sceneView.startMirroringToSurface(
                    surface,
                    /* left = */ 0,
                    /* bottom = */ 0,
                    videoSize.getWidth(),
                    videoSize.getHeight());

            recording = true;

        }
        return recording;
    }

    /**
     * MediaRecorder needs this order: sources, then output format, then encoders, size, frame
     * rate, output file and bit rate, then prepare and start. A different order throws
     * IllegalStateException.
     */
    public final void configureRecorder() throws IOException {
        final String VIDEO_EXT = "mp4";
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);

        mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
        mediaRecorder.setVideoFrameRate(frameRate);
        ParcelFileDescriptor videoDescriptor = null;
        // From API 29 the file goes through MediaStore into Movies by relative path. Older
        // versions write directly into a subfolder of the public Movies directory.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Calendar calendar = Calendar.getInstance();
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new android.content.ContentValues();
            // The name is a fixed prefix followed by -<day>-<month>-<year>-<millis>.mp4, with the
            // month shifted up from Calendar's zero-based value.
            contentValues.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
                    "ARzoo-"+ calendar.get(Calendar.DAY_OF_MONTH) + "-"
                            + (calendar.get(Calendar.MONTH) + 1) + "-"
                            + calendar.get(Calendar.YEAR) + "-" + System.currentTimeMillis() +
                            "."+VIDEO_EXT);
            contentValues.put(android.provider.MediaStore.MediaColumns.MIME_TYPE,
                    "video/mp4");
            contentValues.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES);
            Uri videoUri = resolver.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues);

            videoDescriptor = context.getContentResolver().openFileDescriptor(videoUri,"rw");
            mediaRecorder.
                    setOutputFile(videoDescriptor.
                            getFileDescriptor());
        } else {

            Calendar calendar = Calendar.getInstance();
                final String videoDirectoryPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+"/" + "ARzoo";
            File videoDirectory = new File(videoDirectoryPath);
            if(!videoDirectory.exists())
                videoDirectory.mkdir();

            mediaRecorder.setOutputFile(videoDirectory.getAbsolutePath() + "/" + "video-5-"
                    +(calendar.get(Calendar.DAY_OF_MONTH) + "-"
                    + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.YEAR) + "-" + System.currentTimeMillis() +
                    "."+VIDEO_EXT));
        }


        mediaRecorder.setVideoEncodingBitRate(bitRate);
        mediaRecorder.prepare();
        // prepare() hands the recorder its own copy of the descriptor.
        if (videoDescriptor != null) {
            videoDescriptor.close();
        }

        // A failed start is rethrown as IOException, so the single catch in toggleRecording resets
        // the recorder and reports failure.
        try {
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.e("VideoRecorder", "Exception starting capture: ", e);
            e.printStackTrace();
            throw new IOException(e);
        }



    }



    /**
     * Takes the requested CamcorderProfile if the device has it, otherwise the first available
     * quality in PROFILE_QUALITIES. It then copies that profile's size, bit rate and frame rate
     * into the fields configureRecorder reads.
     */
    public void selectProfile(int quality, int orientation) {
        CamcorderProfile profile = null;
        if (CamcorderProfile.hasProfile(quality)) {
            profile = CamcorderProfile.get(quality);
        }

        if (profile == null) {
            for (int fallbackQuality : PROFILE_QUALITIES) {
                if (CamcorderProfile.hasProfile(fallbackQuality)) {
                    profile = CamcorderProfile.get(fallbackQuality);
                    break;
                }
            }
        }

        // Profiles list landscape dimensions, so portrait swaps them. For example, a 1920x1080
        // profile gives 1080x1920 in portrait.
        this.videoSize = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new Size(profile.videoFrameWidth, profile.videoFrameHeight)
                : new Size(profile.videoFrameHeight, profile.videoFrameWidth);
        this.bitRate = profile.videoBitRate;
        this.frameRate = profile.videoFrameRate;
        int videoCodec = profile.videoCodec;
    }
}
