/*
 * Runs the AR camera screen: a horizontal list of assets to choose from, a placement marker that
 * follows the tracked plane at the screen centre, and photo or video capture with sounds. The
 * asset list and sub-category arrive as intent extras. onCreate wires the scene view, the
 * frame-update and touch listeners and the node buttons, while onStart builds billing,
 * text-to-speech, purchase observation and the list selection logic each time the activity becomes
 * visible. On every frame, updateTrackingState reports why tracking is paused, anchors a
 * PlacementNode on the first tracked plane, or moves that node to the latest centre hit, and
 * placeModel anchors a loaded model at the node's hit. Fields are public, and the listener objects
 * built here are all handed this activity, so state such as placementReady, pendingFile and
 * isRecording is shared through the instance.
 */
package com.jalletra.arzoo.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.CamcorderProfile;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jalletra.arzoo.R;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.TrackingFailureReason;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;


import app.touch.RecyclerTouchListener;
import app.adapter.SelectableAdapter;
import app.ar.PlacementNode;
import app.animation.BaseTask;
import app.assets.ConfirmDialog;
import app.assets.TutorialOverlay;
import app.listeners.AugmentedRealityInternetListener;
import app.listeners.AugmentedRealityToggleListener;
import app.listeners.CaptureClickListener;
import app.listeners.CaptureErrorRunnable;
import app.listeners.DeleteNodeClickListener;
import app.listeners.ExceptionLogger;
import app.listeners.FrameUpdateListener;
import app.listeners.ModelPlacementCallback;
import app.listeners.ReadAboutClickListener;
import app.listeners.SceneTouchListener;
import app.listeners.TtsInitListener;
import app.listeners.VideoRecordLongClickListener;
import app.model.FileInfo;
import app.model.SyncState;
import app.premium.PurchaseViewModel;
import app.ui.PermissionRequester;
import app.ui.SnackbarDismissTask;
import app.ui.SnackbarHolder;
import app.ui.VideoRecorder;
import app.view.ViewAttachListener;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class AugmentedReality extends AppCompatActivity {

    /**
     * onPause reads this flag to stop a running recording and reset the record button and
     * countdown.
     */
    public boolean isRecording = false;
    public ArFragment arFragment;
    public ImageView recordButton, about, delete;
    public final SnackbarHolder messageHelper = new SnackbarHolder();
    public ImageButton downButton;
    /**
     * While false, updateTrackingState disables the placement marker instead of moving it;
     * choosing an allowed list item sets it back to true.
     */
    public boolean placementReady = true;
    /**
     * Stays false until the first PlacementNode is anchored on a plane; after that,
     * updateTrackingState only shows, hides or moves that node.
     */
    public boolean planeAnchored = false;
    public SelectableAdapter adapter;
    public TextView countdownText;
    /**
     * Comes from the "AssetList" intent extra; list positions from the RecyclerView index straight
     * into it.
     */
    public ArrayList<FileInfo> assetList;
    /**
     * Marker node created on the first tracked plane; its hitResult is the point where placeModel
     * creates the model's anchor.
     */
    public PlacementNode placedModel = null;
    public HitResult hitResult = null;
    public String subCategory;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Mirrors the stored "validation" preference; it is cleared the first time the tutorial
     * overlay is shown.
     */
    public boolean firstLaunch = true;
    public Handler handler;
    public BillingClient billingClient;
    public Node sceneNode;
    public RecyclerView recyclerView;
    public PermissionRequester permissionRequester;
    /**
     * Model file picked from the list, resolved under the app's internal files directory;
     * placeModel loads from this path.
     */
    public File pendingFile;
    public Timer recordTimer, mainTimer;
    public TimerTask recordTask;
    public long elapsedMillis;
    public ImageView flashButton;
    public Animation fadeInAnim, fadeOutAnim;
    public TextToSpeech tts;
    public RecyclerTouchListener listTouchListener;
    public ConstraintLayout parentLayout;
    /**
     * ImageSaveTask sets this to true after compressing a bitmap.
     */
    public boolean imageSaveDone = true;
    /**
     * ImageSaveTask writes a JPEG into this stream and closes it, so the stream must be opened
     * before that task runs.
     */
    public FileOutputStream outputStream = null;
    public SoundPool photoSound, videoStartSound, videoEndSound;
    public VideoRecorder videoRecorder;
    /**
     * Each id comes from load() on its own SoundPool and is only meaningful for that pool; onStop
     * releases the pools and onResume loads them again.
     */
    public int photoSoundId, videoStartSoundId, videoEndSoundId;
    public PurchaseViewModel viewModel;
    /**
     * Copied from BaseTask.currentState in onStart; its premium and trialExpired flags decide
     * whether premium assets may be chosen.
     */
    public SyncState userState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView adds content, otherwise the
        // framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_augumented_reality);
        ArrayList<String> selections = new ArrayList<>(10);
        Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.ThemeOverlay_MaterialComponents_Dark_custom);
        assetList = (ArrayList<FileInfo>) getIntent().getSerializableExtra("AssetList");
        subCategory = getIntent().getExtras().getString("SubCategory");
        adapter = new SelectableAdapter(assetList, getApplicationContext(), R.layout.assest_names);
        mainTimer = new Timer();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        downButton = findViewById(R.id.Downbtn);
        Animation fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);
        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        // The field copy, not the local one above, is the animation that onStart gives the
        // hide-list listener.
        this.fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);
        Context context = getApplicationContext();
        videoRecorder = new VideoRecorder(context);
        parentLayout = findViewById(R.id.parent_layout);
        countdownText = findViewById(R.id.CountDown);
        recordButton = findViewById(R.id.Recordvideo);
        countdownText.setVisibility(View.INVISIBLE);
// Attach the fragment
        arFragment = (ArFragment) getSupportFragmentManager().findFragmentById(R.id.ux_fragment);
        // The recorder captures this scene view, so it is set before any recording can begin.
        videoRecorder.sceneView = arFragment.getArSceneView();
        int orientation = getResources().getConfiguration().orientation;
        // The orientation is read once here, so a 720p profile is chosen for the orientation the
        // activity had when it was created.
        videoRecorder.selectProfile(CamcorderProfile.QUALITY_720P, orientation);

        recyclerView = findViewById(R.id.Recycler);
        // 0 is LinearLayoutManager's horizontal orientation, so the assets scroll sideways and are
        // not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        recyclerView.setAdapter(adapter);
        // Both views are raised above the AR fragment so they stay visible and receive touches.
        recyclerView.bringToFront();
        countdownText.bringToFront();
//update listener active every frame
        arFragment.getArSceneView().getScene().addOnUpdateListener(new FrameUpdateListener(this));
        //Touch listener
        AtomicBoolean isTouchStartValid = new AtomicBoolean(false);
        AtomicBoolean isPinchValid = new AtomicBoolean(false);
        AtomicBoolean isDragged = new AtomicBoolean(false);
        arFragment.getArSceneView().getScene().setOnTouchListener(new SceneTouchListener(this, isTouchStartValid, isPinchValid, isDragged));
        about = findViewById(R.id.about_node_btn);
        delete = findViewById(R.id.delete_node_btn);
        about.setOnClickListener(new ReadAboutClickListener(this));
        delete.setOnClickListener(new DeleteNodeClickListener(this));
        flashButton = findViewById(R.id.Cameraflash);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default of true makes a fresh install count as a first launch, which shows the
        // tutorial once a plane is found.
        prefs = getSharedPreferences("UserFirstTimeValidation", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        firstLaunch = prefs.getBoolean("validation", true);
        if (purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // A new billing client and text-to-speech engine are created on every onStart, not just
        // once per activity; onStop shuts the engine down.
        billingClient = new BillingClientImpl(null, this, purchaseListener);
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this));
        userState = BaseTask.currentState;
        // ViewModelProvider returns the same PurchaseViewModel for this activity, but its
        // billingClient is replaced with the client built just above on every start.
        viewModel = new ViewModelProvider(AugmentedReality.this).get(PurchaseViewModel.class);
        viewModel.billingClient = billingClient;
        // onStop removes this observer, which keeps it from being added twice across stop and
        // start cycles.
        viewModel.loadingVisible.observe(this, new AugmentedRealityInternetListener(this));
        viewModel.startRefresh();
        // A short tap and a long press go to separate listeners, one for capture and one for video
        // recording.
        recordButton.setOnClickListener(new CaptureClickListener(this));
        recordButton.setOnLongClickListener(new VideoRecordLongClickListener(this));

//Recycler view touch listener
        recyclerView.addOnItemTouchListener(listTouchListener = new RecyclerTouchListener(this, recyclerView,
                new ViewAttachListener() {
                    @Override
                    public void onViewAttached(View view, int position) {
                        // -1 is RecyclerView's no-position value, so touches that do not land on
                        // an item are ignored.
                        if (position != -1) {
                            SelectableAdapter adp = ((SelectableAdapter) recyclerView.getAdapter());
                            // Setting the position and then redrawing the whole list moves the
                            // highlight from the previous item to this one.
                            adp.selectedPosition = position;
                            recyclerView.getAdapter().notifyDataSetChanged();
                            try {
                                // QUEUE_FLUSH drops any announcement still playing, so rapid taps
                                // only speak the latest choice.
                                tts.speak("You are about to place " + assetList.get(position).name, TextToSpeech.QUEUE_FLUSH, null, null);
                                // A premium asset can be chosen only with premium or while the
                                // trial runs; otherwise Banner opens and pendingFile keeps its
                                // earlier value. Any other asset can always be chosen.
                                if (assetList.get(position).premium) {
                                    // Example: premium false with trialExpired false still allows
                                    // the choice; premium false with trialExpired true opens
                                    // Banner instead.
                                    if (userState.premium || !userState.trialExpired) {
                                        placementReady = true;
                                        // Example: a path of "models/cat.glb" becomes the files
                                        // directory followed by "/models/cat.glb".
                                        pendingFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/" + assetList.get(position).path);
                                    } else {
                                        startActivity(new Intent(AugmentedReality.this, Banner.class));
                                    }
                                } else {
                                    placementReady = true;
                                    pendingFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/" + assetList.get(position).path);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onViewDetached(View view, int position) {
                    }
                }
        ));

        downButton.setOnClickListener(new AugmentedRealityToggleListener(this));
        // When the show animation starts, the list becomes visible and the arrow rotates to 0. The
        // hide animation below rotates it to 180, so the arrow's angle tracks whether the list is
        // shown.
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.bringToFront();
                TransitionManager.beginDelayedTransition(parentLayout, null);
                downButton.animate().rotation(0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The list is hidden only when the fade ends, so the fade-out stays visible until
                // it finishes.
                recyclerView.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(parentLayout, null);
                downButton.animate().rotation(180);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Requires placedModel and its hitResult to be set by updateTrackingState. Each call creates a
     * new anchor at that hit, so every placed model keeps its own anchor even when the marker
     * later moves. The model loads asynchronously: ModelPlacementCallback receives the renderable
     * together with the new anchor, and load failures go to ExceptionLogger. The parameter hides
     * the field of the same name.
     */
    public final void placeModel(File pendingFile) {//directly place model
        AnchorNode anchorNode = new AnchorNode(placedModel.hitResult.createAnchor());
        anchorNode.setParent(arFragment.getArSceneView().getScene());

        // The file path is parsed as a Uri with no scheme and used as Sceneform's model source.
        ModelRenderable.builder().setSource(arFragment.getContext(), Uri.parse(pendingFile.getPath())).build()
                .thenAccept(new ModelPlacementCallback(this, anchorNode))
                .exceptionally(ExceptionLogger.instance);


    }

    /**
     * Runs once per scene frame. It returns early when there is no frame yet. While tracking is
     * paused, it shows the failure reason and skips the plane logic. Otherwise it manages the
     * single placement marker and the "Searching for plane" message.
     */
    public final void updateTrackingState() {
        Frame frame = arFragment.getArSceneView().getArFrame();
        if (frame == null) {
            return;
        }

        Camera camera = frame.getCamera();
        if (camera.getTrackingState() == TrackingState.PAUSED) {
            String errorMessage = "";
            TrackingFailureReason failureReason = camera.getTrackingFailureReason();
            switch (failureReason) {
                case NONE:
                    // NONE produces an empty message, which is still passed to messageHelper.
                    errorMessage = "";
                    break;
                case BAD_STATE:
                    errorMessage = "Someting went wrong. Try restarting the app";
                    break;
                case INSUFFICIENT_LIGHT:
                    errorMessage = "Too dark. Aim camera with more light";
                    break;
                case EXCESSIVE_MOTION:
                    errorMessage = "Moving to fast. Slow down";
                    break;
                case INSUFFICIENT_FEATURES:
                    errorMessage = "Cant find Surface. Aim camera at surface with more color ";
                    break;
                case CAMERA_UNAVAILABLE:
                    errorMessage = "Another app is using the camera. Tap on this app or try closing the other one.";
                    break;
                default:
                    errorMessage = "Unknown error occured " + failureReason;
            }
            messageHelper.show(this, errorMessage);
            return;
        }
        boolean hasTrackingPlane = false;
        try {
            // Any single plane in the TRACKING state counts; the loop stops at the first one it
            // finds.
            for (Plane plane : arFragment.getArSceneView().getSession().getAllTrackables(Plane.class)) {
                if (plane.getTrackingState() == TrackingState.TRACKING) {
                    hasTrackingPlane = true;
                    break;
                }
            }
            if (hasTrackingPlane) {
                if (!planeAnchored) {
                    // The tutorial is shown once, and the stored flag is cleared at that moment,
                    // so later launches skip it.
                    if (firstLaunch) {
                        new TutorialOverlay(this, about, delete, recordButton);
                        prefsEditor.putBoolean("validation", false).apply();
                        firstLaunch = false;
                    }
                    try {
                        // When the centre hit is not a plane, findCenterPlane returns null and
                        // getTrackable throws; the catch clears placedModel, planeAnchored stays
                        // false and the next frame tries again.
                        hitResult = findCenterPlane();
                        if (hitResult.getTrackable() instanceof Plane) {
                            placedModel = new PlacementNode(arFragment);
                            placedModel.hitResult = hitResult;
                            AnchorNode anchorNode = new AnchorNode(placedModel.hitResult.createAnchor());
                            anchorNode.setParent(arFragment.getArSceneView().getScene());
                            placedModel.setParent(anchorNode);
                            planeAnchored = true;
                        }
                    } catch (Exception e) {
                        placedModel = null;
                    }
                } else if (!placementReady) {
                    // Once anchored, placementReady false only hides the marker; it keeps its last
                    // position.
                    placedModel.setEnabled(false);
                } else {
                    try {
                        // The marker is re-enabled on every frame and moved only when the fresh
                        // centre hit is a plane that is still tracking; any exception leaves it
                        // where it was.
                        placedModel.setEnabled(true);
                        hitResult = findCenterPlane();
                        if (hitResult.getTrackable().getTrackingState() == TrackingState.TRACKING && hitResult.getTrackable() instanceof Plane) {
                            placedModel.hitResult = hitResult;
                            float[] pose = placedModel.hitResult.getHitPose().getTranslation();
                            placedModel.setWorldPosition(new Vector3(pose[0], pose[1], pose[2]));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignore) {
            hasTrackingPlane = false;
        }


        // The search message repeats on every frame without a plane. Once a plane is found, an
        // existing snackbar is dismissed on the UI thread after its remembered text is cleared.
        if (!hasTrackingPlane) {
            messageHelper.show(this, "Searching for plane");
        } else {
            if (messageHelper.snackbar != null) {
                messageHelper.lastMessage = "";
                runOnUiThread(new SnackbarDismissTask(messageHelper));
            }
        }
    }


    /**
     * Hit-tests the centre of the content view and returns the first hit only when its trackable
     * is a plane; otherwise it returns null. Example: a 1080x2340 view is tested at (540, 1170),
     * and integer division drops the half pixel for odd sizes. An empty hit list makes get(0)
     * throw, and callers catch that.
     */
    public HitResult findCenterPlane() {
        View view = findViewById(android.R.id.content);
        Point size = new Point(view.getWidth() / 2, view.getHeight() / 2);
        Frame frame = arFragment.getArSceneView().getArFrame();
        // requireNonNull throws if the scene view has no frame yet.
        List<HitResult> results = Objects.requireNonNull(frame).hitTest((float) size.x, (float) size.y);
        if ((results.get(0).getTrackable() instanceof Plane)) {
            return (results.get(0));
        }
        return null;
    }

    /**
     * Stops the view model's refresh, shuts down the speech engine if onStop has not already done
     * so, cancels both timers and the record task, and destroys the scene view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.stopRefresh();
        if (tts != null) {
            tts.shutdown();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        TimerTask recordTask;
        if ((recordTask = this.recordTask) != null) {
            recordTask.cancel();
        }
        Timer mainTimer;
        if ((mainTimer = this.mainTimer) != null) {
            mainTimer.cancel();
        }
        arFragment.getArSceneView().destroy();
    }

    /**
     * Pauses the AR scene view and cancels the scheduled work. A recording in progress is stopped
     * by toggling the recorder and resetting the button and countdown, which requires recordTimer
     * to be set whenever isRecording is true.
     */
    @Override
    public void onPause() {
        super.onPause();
        arFragment.getArSceneView().pause();
        if (recordTask != null) {
            recordTask.cancel();
        }
        if (mainTimer != null) {
            mainTimer.cancel();
        }
        if (tts != null) {
            tts.stop();
        }
        if (isRecording) {
            isRecording = false;
            recordButton.setImageDrawable(getDrawable(R.drawable.ic_circle_outline));
            videoRecorder.toggleRecording();
            recordTimer.cancel();
            countdownText.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * onStart throws instead of building the billing client when this listener is null. Here it
     * only reads the response code.
     */
    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
        }
    };

    /**
     * Only request code 1000 is handled. An empty result or any denied permission returns without
     * calling permissionRequester, which must have been set by whoever made the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return; // Permissions not ready
                    }
                }
                permissionRequester.onPermissionsReady();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * A missing camera while resuming is only printed. Sound pools are rebuilt only when onStop
     * has released them, so a plain pause and resume reuses the existing pools and their ids.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConfirmDialog.lastMessage = "";
        try {
            arFragment.getArSceneView().resume();
        } catch (CameraNotAvailableException e) {
            e.printStackTrace();
        }
        if (photoSound == null) {
            // Each pool allows five streams, and the 5 passed to load is the priority argument.
            photoSound = new SoundPool.Builder().setMaxStreams(5).build();
            photoSoundId = photoSound.load(this, R.raw.photo_nikon_sound, 5);
        }
        if (videoStartSound == null) {
            videoStartSound = new SoundPool.Builder().setMaxStreams(5).build();
            videoStartSoundId = videoStartSound.load(this, R.raw.video_start, 5);
        }
        if (videoEndSound == null) {
            videoEndSound = new SoundPool.Builder().setMaxStreams(5).build();
            videoEndSoundId = videoEndSound.load(this, R.raw.video_end, 5);
        }
    }

    /**
     * Pools and the speech engine are released and set to null, so onResume and onStart rebuild
     * them and the null checks in onDestroy skip them.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoEndSound != null) {
            videoEndSound.release();
            videoEndSound = null;
        }
        if (videoStartSound != null) {
            videoStartSound.release();
            videoStartSound = null;
        }
        if (photoSound != null) {
            photoSound.release();
            photoSound = null;
        }
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        // onStart adds the list's touch listener and the observer again.
        recyclerView.removeOnItemTouchListener(listTouchListener);
        viewModel.loadingVisible.removeObservers(this);
    }


    /**
     * On a background thread, compresses the first bitmap as a JPEG at quality 90 into
     * outputStream and then closes it. imageSaveDone is set before close, so it is already true if
     * close throws. An IOException posts CaptureErrorRunnable to the UI thread.
     */
    public class ImageSaveTask extends AsyncTask<Bitmap, Object, Object> {
        @Override
        public Object doInBackground(Bitmap... objects) {
            Bitmap data = objects[0];
            try {
                data.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                imageSaveDone = true;
                outputStream.close();
            } catch (IOException e) {
                runOnUiThread(new CaptureErrorRunnable(AugmentedReality.this));
            }
            return null;
        }
    }




}
