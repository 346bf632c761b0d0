/*
 * Opens the AR viewer and the 3D scene viewer the way the catalogue does, with an intent carrying
 * FileInfo entries for model and About files written into the app's files dir, and drives them
 * with touches, clicks and looper idling. trial signs a user in and loads the trial state through
 * BaseTask before a viewer opens, so its day count decides whether premium models are free or send
 * the user to Banner. device() gives each test a back camera, a 720p camcorder profile, an OpenGL
 * ES version and a local media store provider, which photos and videos need in order to be saved.
 * opened holds the last viewer's controller so a test can drive its lifecycle.
 */
package com.jalletra.arzoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.jalletra.arzoo.Activities.AugmentedReality;
import com.jalletra.arzoo.Activities.Banner;
import com.jalletra.arzoo.Activities.SceneReality;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.animation.BaseTask;
import app.model.FileInfo;
import com.google.firebase.database.FirebaseDatabase;

/** The AR viewer, the 3D viewer, photo and video, opened with the intent ArSelectionPage builds. */
public class ViewerTest extends RobolectricBase {

    /**
     * A new provider per test, from device(); its rows and counters show what the viewers saved.
     */
    private MediaStoreProvider mediaStore;
    /** The viewer that open() started last. */
    private static ActivityController<?> opened;

    @Before
    public void device() {
        // Registered under the "media" authority, so the MediaStore URIs the viewers insert into
        // reach this provider.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back, and the 720p profile below is registered for that same id.
        ShadowCamera.addCameraInfo(0, back);
        // A 720p, 30 fps profile sized 1280 × 720 that the video recorder can find for camera 0.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_720P, 2, 30, 5_000_000, 2, 1280, 720, 3, 96000, 44100, 1));
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x30002; // OpenGL ES 3.2
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
    }

    @Test
    public void arViewer() throws Exception {
        trial(2);
        // Premium "Tiger" with names Owl and Tiger puts Owl at position 0 (free) and Tiger at
        // position 1 (premium).
        AugmentedReality ar = open(AugmentedReality.class, "Zoo", "Tiger", "Owl", "Tiger");
        idle(200);
        // The plane-search hint is on screen at 200 ms and gone 1500 ms later.
        assertTrue(screenText(ar).contains("Searching for plane"));
        idle(1500);
        assertFalse(screenText(ar).contains("Searching for plane"));
        assertFalse(ar.isFinishing()); // no "requires OpenGL ES 2.0" snackbar, whose dismissal ends the screen
        assertTrue(ar.placedModel.getParent() instanceof AnchorNode); // the reticle, on the plane
        assertNotNull(ar.placedModel.getRenderable());
        assertTrue(tutorialShown(ar));
        // With nothing chosen yet, About only shows a toast.
        ar.about.performClick();
        assertEquals("Select a model first!", ShadowToast.getTextOfLatestToast());

        View scene = ar.arFragment.getArSceneView();
        choose(ar.recyclerView, 0);
        assertEquals("You are about to place Owl", shadowOf(ar.tts).getLastSpokenText());
        // Choosing only arms a model; touching the middle of the scene places it.
        touch(scene, scene.getWidth() / 2f, scene.getHeight() / 2f);
        Node owl = ar.sceneNode;
        assertEquals("Owl_V2.glb", owl.getName());
        assertEquals(-1f, owl.getParent().getWorldPosition().y, 1e-4f); // anchored on the floor plane
        choose(ar.recyclerView, 1); // a premium model during the trial
        // Touching low in the scene misses the owl, so a new tiger is placed instead of the owl
        // being selected.
        touch(scene, scene.getWidth() / 2f, scene.getHeight() * 0.9f);
        Node tiger = ar.sceneNode;
        assertEquals("Tiger_V2.glb", tiger.getName());
        // Delete detaches the selected tiger and clears the selection.
        ar.delete.performClick();
        assertNull(tiger.getParent());
        assertNull(ar.sceneNode);
        touch(scene, scene.getWidth() / 2f, scene.getHeight() / 2f); // on the owl
        assertEquals(owl, ar.sceneNode);
        ar.about.performClick();
        // The About file holds "The Owl.\nFrom Zoo." with no final newline; the spoken text ends
        // each line with "\n".
        assertEquals("The Owl.\nFrom Zoo.\n", shadowOf(ar.tts).getLastSpokenText());
        toggleList(ar.downButton, ar.recyclerView);
        TextToSpeech first = ar.tts; // the user leaves the app and comes back: a new engine speaks, the first is shut down
        // Drives the viewer through leaving and returning, using the controller that open() kept.
        opened.pause().stop().restart().resume();
        assertTrue(shadowOf(first).isShutdown());
        choose(ar.recyclerView, 1);
        assertEquals("You are about to place Tiger", shadowOf(ar.tts).getLastSpokenText());
    }

    @Test
    public void sceneViewer() throws Exception {
        // Thirteen days still count as trial, while premiumGateAfterTrial's fifteen do not.
        trial(13);
        // Whale is at position 0 and free; Shark is at position 1 and premium.
        SceneReality sr = open(SceneReality.class, "Sea", "Shark", "Whale", "Shark");
        assertTrue(tutorialShown(sr));
        sr.findViewById(R.id.undo_node_btn).performClick();
        assertEquals("Select a model first!", ShadowToast.getTextOfLatestToast());
        choose(sr.recyclerView, 0);
        // 600 ms let the chosen model drop into place.
        idle(600);
        Node whale = sr.selectedNode;
        assertEquals("Whale_V2.glb", whale.getName());
        assertEquals(sr.sceneView.getScene(), whale.getScene());
        assertAt(whale.getWorldPosition(), 0, -0.5f, -2); // dropped to its resting spot
        sr.aboutButton.performClick();
        assertEquals("The Whale.\nFrom Sea.\n", shadowOf(sr.tts).getLastSpokenText());
        View scene = sr.sceneView;
        // The touch lands on the whale at (0, -0.5, -2) with a 60° vertical view: 0.5 / 2 = 0.25,
        // divided by tan 30° (about 0.577), is about 0.433 half-heights below the middle, so y is
        // about 0.717 of the height.
        float x = scene.getWidth() / 2f, y = scene.getHeight() / 2f * (1 + 0.25f / (float) Math.tan(Math.PI / 6));
        long now = SystemClock.uptimeMillis(); // a finger drags the whale to the right
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 100, y, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 100, y, 0));
        // The drag of 100 px to the right moved the whale more than 0.1 along x.
        assertTrue(whale.getWorldPosition().x > 0.1f);
        sr.findViewById(R.id.undo_node_btn).performClick();
        // Undo resets the position to (0, -1.5, -3) and the scale to 1.
        assertAt(whale.getLocalPosition(), 0, -1.5f, -3); // back in front of the camera, still visible
        assertAt(whale.getLocalScale(), 1, 1, 1);
        choose(sr.recyclerView, 1); // a premium model during the trial replaces the whale
        idle(600);
        assertEquals("Shark_V2.glb", sr.selectedNode.getName());
        // One child means the shark replaced the whale and was not added beside it.
        assertEquals(1, sr.sceneView.getScene().getChildren().size());
        sr.deleteButton.performClick();
        assertNull(sr.selectedNode);
        assertTrue(sr.sceneView.getScene().getChildren().isEmpty());
        sr.aboutButton.performClick();
        assertEquals("Select a model first!", ShadowToast.getTextOfLatestToast());
        toggleList(sr.downButton, sr.recyclerView);
        // A second opening of SceneReality shows no tutorial: it is shown only the first time.
        assertFalse(tutorialShown(open(SceneReality.class, "Sea", "", "Whale")));
    }

    @Test
    public void premiumGateAfterTrial() throws Exception {
        trial(15);
        SceneReality sr = open(SceneReality.class, "Sea", "Shark", "Whale", "Shark");
        // The viewer's refresh of BaseTask has to find the trial over before a premium choice is
        // gated.
        waitFor(() -> BaseTask.currentState.trialExpired); // the refresh finds the trial over, unpaid
        // Shark, at position 1, is premium: choosing it opens Banner and places nothing, while the
        // free whale still loads.
        choose(sr.recyclerView, 1);
        assertEquals(Banner.class.getName(), shadowOf(sr).getNextStartedActivity().getComponent().getClassName());
        idle(600);
        assertNull(sr.selectedNode);
        choose(sr.recyclerView, 0);
        idle(600);
        assertEquals("Whale_V2.glb", sr.selectedNode.getName());
        assertNull(shadowOf(sr).getNextStartedActivity());

        // Premium "Tiger" listed first makes position 0 premium and position 1, Owl, free.
        AugmentedReality ar = open(AugmentedReality.class, "Zoo", "Tiger", "Tiger", "Owl");
        choose(ar.recyclerView, 0);
        assertEquals(Banner.class.getName(), shadowOf(ar).getNextStartedActivity().getComponent().getClassName());
        // The AR viewer does not arm a gated model; a free one becomes pendingFile, to be placed
        // by the next touch.
        assertNull(ar.pendingFile);
        choose(ar.recyclerView, 1);
        assertEquals("Owl_V2.glb", ar.pendingFile.getName());
    }

    @Test
    public void photo() throws Exception {
        trial(1);
        // An empty premium name matches no model.
        SceneReality sr = open(SceneReality.class, "Sea", "", "Whale", "Crab");
        sr.recordButton.performClick(); // no storage permission yet: asked for, no photo
        // The photo path asks for permissions with request code 1000.
        assertEquals(1000, shadowOf(sr).getLastRequestedPermission().requestCode);
        // canSave stays true because no save has started.
        assertTrue(sr.canSave);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(sr.getApplication()).grantPermissions(storage);
        // The permission is granted first so that the viewer's own check passes, and then the
        // result is delivered by hand.
        sr.onRequestPermissionsResult(1000, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        // The flash shows as the capture starts; canSave turning true again marks the end of the
        // save.
        assertEquals(View.VISIBLE, sr.flashView.getVisibility());
        waitFor(() -> sr.canSave);
        AugmentedReality ar = open(AugmentedReality.class, "Zoo", "", "Owl", "Tiger");
        ar.recordButton.performClick();
        // The save runs asynchronously, so it is not done right after the click.
        assertFalse(ar.imageSaveDone);
        waitFor(() -> ar.imageSaveDone);
        // One photo from each viewer.
        List<File> photos = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        assertEquals(2, photos.size());
        for (File photo : photos) {
            byte[] jpeg = Files.readAllBytes(photo.toPath());
            // Every file is named Img-….jpeg and starts with the JPEG start-of-image bytes 0xFF
            // 0xD8.
            assertTrue(photo.getName(), photo.getName().matches("Img-.*\\.jpeg") && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
        idle(10);
        // Idling lets the close listeners, which run on the main looper, count each descriptor the
        // provider handed out.
        assertEquals(2, mediaStore.closed); // the app let go of each file it was handed
    }

    @Test
    public void video() throws Exception {
        trial(1);
        SceneReality sr = open(SceneReality.class, "Sea", "", "Whale", "Crab");
        // A long click starts a video; without permissions, the viewer only asks for them.
        sr.recordButton.performLongClick(); // no permissions yet: asked for, no recording
        assertFalse(sr.recording);
        String[] asked = shadowOf(sr).getLastRequestedPermission().requestedPermissions;
        shadowOf(sr.getApplication()).grantPermissions(asked);
        // Both requested permissions are granted and reported, and recording starts at once.
        sr.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(sr.recording);
        assertEquals("0:00", sr.countDownView.getText().toString());
        // The timer advances by wall-clock seconds, so tick waits for it.
        assertEquals("0:01", tick(sr.countDownView));
        sr.recordButton.performClick();
        assertFalse(sr.recording);
        assertEquals(View.INVISIBLE, sr.countDownView.getVisibility());

        AugmentedReality ar = open(AugmentedReality.class, "Zoo", "", "Owl", "Tiger");
        // The permissions were already granted to the application above, so the AR viewer records
        // without asking.
        ar.recordButton.performLongClick();
        assertTrue(ar.isRecording);
        assertTrue(ar.countdownText.isShown() && ar.countdownText.getText().toString().equals("0:00"));
        ar.recordButton.performClick();
        assertFalse(ar.isRecording);
        assertEquals(View.INVISIBLE, ar.countdownText.getVisibility());
        // One video from each viewer.
        List<File> videos = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertEquals(2, videos.size());
        for (File video : videos) {
            assertTrue(video.getName(), video.getName().matches("ARzoo-.*\\.mp4"));
        }
        // With full set, openFile fails, so the recorder gets no file.
        mediaStore.full = true; // no file for a video: nothing records, and the recorder is ready for the next try
        sr.recordButton.performLongClick();
        assertFalse(sr.recording);
        // After the failed start, the recorder is back in its initial state.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(sr.sceneController.mediaRecorder).getState());
    }

    /** Waits for the recording timer's next change; it counts wall-clock seconds on its own thread. */
    private static String tick(TextView timer) throws Exception {
        // Polls every 50 ms, up to 60 times (3 s), idling the main looper each time so the timer's
        // posted updates land; it returns the text even if it never changed.
        String before = timer.getText().toString();
        for (int n = 0; n < 60 && before.equals(timer.getText().toString()); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return timer.getText().toString();
    }

    /** A trial that began daysAgo, loaded as ArSelectionPage's refresh loads it before a viewer opens. */
    private static void trial(int daysAgo) throws Exception {
        // Stores the trial start as now minus daysAgo days, e.g. trial(2) goes back 172 800 000
        // ms, then runs BaseTask and waits until it has loaded a state.
        signIn();
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/trailStart").setValue(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo));
        new BaseTask().start();
        waitFor(() -> BaseTask.currentState != null);
    }

    /** Opens a viewer on downloaded models (files and About texts in the files dir), as ArSelectionPage does. */
    private static <T extends Activity> T open(Class<T> viewer, String category, String premium, String... names) throws Exception {
        // Each name gets a model file with the content "glTF" and an About text, both under
        // "Assests/<category>"; a FileInfo is premium only when its name equals premium, so ""
        // makes none premium.
        ArrayList<FileInfo> list = new ArrayList<>();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        for (String name : names) {
            // The path stays relative to the files dir, as the viewer resolves it.
            String path = "Assests/" + category + "/" + name + "_V2.glb";
            write(new File(files, path), "glTF");
            write(new File(files, "Assests/" + category + "/About/" + name + "_V2.txt"), "The " + name + ".\nFrom " + category + ".");
            list.add(new FileInfo(name, name.equals(premium), path));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer);
        intent.putExtra("AssetList", list);
        intent.putExtra("SubCategory", category);
        // setup runs the viewer through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(viewer, intent).setup();
        opened = controller;
        return controller.get();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Touches a list item as a finger does; RecyclerTouchListener turns it into a choice. */
    private static void choose(RecyclerView list, int position) {
        // The item must already be laid out, or findViewHolderForAdapterPosition returns null; it
        // is touched at its centre, in the list's coordinates.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        touch(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart make a short tap at one point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(400); // past the double-tap timeout, so that the next touch is a tap of its own
    }

    /** The arrow fades the list out, then back in. */
    private static void toggleList(View arrow, View list) {
        // Each 1000 ms idle lets a fade finish before the visibility is checked.
        arrow.performClick();
        idle(1000);
        assertEquals(View.GONE, list.getVisibility());
        arrow.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** The files of the media store's rows in the table. */
    private List<File> media(Uri table) {
        // Picks the rows whose "table" value, stored by insert, matches the table's URI, and
        // returns their file paths.
        List<File> files = new ArrayList<>();
        for (ContentValues row : mediaStore.rows) {
            if (row.getAsString("table").equals(table.toString())) {
                files.add(new File(row.getAsString(MediaStore.MediaColumns.DATA)));
            }
        }
        return files;
    }

    /** The device's media store as far as the viewers use it (Robolectric's own needs native SQLite). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * A row's index in this list is its id in the returned URI.
         */
        final List<ContentValues> rows = new ArrayList<>();
        /**
         * Counts the close callbacks of the descriptors openFile handed out.
         */
        int closed;
        /**
         * When set, openFile fails, as on a device with no free space.
         */
        boolean full;

        @Override
        public Uri insert(Uri table, ContentValues row) {
            // Keeps the table URI on the row so that media() can tell photos from videos.
            row.put("table", table.toString());
            // The file is placed in the cache dir under the row's DISPLAY_NAME, so an insert needs
            // that column.
            row.put(MediaStore.MediaColumns.DATA, new File(getContext().getCacheDir(), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            rows.add(row);
            // The id is the row's index: the first insert gets id 0.
            return ContentUris.withAppendedId(table, rows.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The id from the URI indexes back into rows.
            File file = new File(rows.get((int) ContentUris.parseId(uri)).getAsString(MediaStore.MediaColumns.DATA));
            try {
                if (full) {
                    throw new IOException("No space left on device");
                }
                // The close listener runs through a main-looper Handler, so closed changes only
                // when that looper is idled.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), e -> closed++);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so the IOException is wrapped in
                // one.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void assertAt(Vector3 v, float x, float y, float z) {
        // Comparing the three values as one string needs exact equality and shows all three
        // coordinates on failure.
        assertEquals(x + " " + y + " " + z, v.x + " " + v.y + " " + v.z);
    }

    /**
     * A tutorial counts as shown when a TapTargetView is a direct child of the decor view.
     */
    private static boolean tutorialShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int n = 0; n < decor.getChildCount(); n++) {
            if (decor.getChildAt(n) instanceof TapTargetView) {
                return true;
            }
        }
        return false;
    }

    private static String screenText(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // isShown also needs every ancestor visible; each text is followed by a newline.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            texts(((ViewGroup) view).getChildAt(n), out);
        }
        return out;
    }
}
