/*
 * Shows a Sceneform SceneView with a horizontal list of assets passed in the launching intent, and
 * puts the tapped asset's model into the scene through loadModel. Free assets always load; premium
 * ones load only when premiumState allows it. The selected node can be described aloud from a text
 * file through TextToSpeech, moved back to a fixed spot, or removed, and the record button hands
 * clicks and long clicks to listener classes that share this activity's public fields. onCreate
 * builds the views and animations once. onStart and onResume rebuild what onStop releases (speech
 * engine, sound pools, touch listeners, observer).
 */
package com.jalletra.arzoo.Activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.jalletra.arzoo.R;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.SceneView;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.FootprintSelectionVisualizer;
import com.google.ar.sceneform.ux.TransformableNode;
import com.google.ar.sceneform.ux.TransformationSystem;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.touch.RecyclerTouchListener;
import app.listeners.InternetObserver;
import app.listeners.ToggleClickListener;
import app.listeners.ExceptionLogger;
import app.listeners.PurchaseListener;
import app.listeners.RecordingLongClickListener;
import app.listeners.ModelLoadConsumer;
import app.listeners.SceneCaptureErrorTask;
import app.listeners.RecordClickListener;
import app.assets.ConfirmDialog;
import app.assets.TutorialOverlay;
import app.adapter.SelectableAdapter;
import app.animation.BaseTask;
import app.animation.LocalPositionAnimator;
import app.model.FileInfo;
import app.model.SyncState;
import app.premium.PurchaseViewModel;
import app.ui.PermissionRequester;
import app.ui.VideoRecorder;
import app.view.ViewAttachListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SceneReality extends AppCompatActivity {



    /**
     * recording is cleared in onPause. firstTimeValidation mirrors the "validation" preference and
     * is false after the first run.
     */
    public boolean
            recording = false,firstTimeValidation = true;

    public File modelFile;
    public ArrayList<FileInfo> assetList;
    public TextView countDownView;
    public ImageView recordButton;
    public ImageView deleteButton;
    public ImageView aboutButton;
    public ImageView flashView;
    public ConstraintLayout parentLayout;
    public RecyclerView recyclerView;
    public ObjectAnimator animator;
    public Handler handler;
    public Timer countDownTimer;
    public TimerTask countDownTask;
    public ImageButton downButton;
    public String subCategory;
    public Animation  fadeInAnimation, fadeOutAnimation, recyclerFadeIn;
    public Dialog progressDialog;
    /**
     * The shared PurchaseListener instance is handed to the BillingClientImpl that onStart
     * creates.
     */
    public PurchasesUpdatedListener purchaseListener = PurchaseListener.instance;
    public boolean busy;
    public static final int NONE = 0;
    /**
     * premiumState is taken again from BaseTask.currentState on each onStart and decides whether
     * premium list items may load.
     */
    public SyncState premiumState;
    public SelectableAdapter assetAdapter;
    public MaterialAlertDialogBuilder dialogBuilder;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public BillingClient billingClient;
    public PurchaseViewModel viewModel;

    public SceneView sceneView;
    public TransformableNode tempNode;
    public TransformationSystem transformationSystem;
    public VideoRecorder sceneController;
    public TextToSpeech tts ;
    public TransformableNode modelNode;
    public TransformableNode selectedNode;
    /**
     * SaveBitmapTask sets canSave back to true once a JPEG has been compressed into outputStream.
     */
    public boolean canSave = true;
    /**
     * outputStream must be open before a SaveBitmapTask runs, because the task writes to this
     * field and then closes it.
     */
    public FileOutputStream outputStream = null;
    /**
     * onResume creates each pool only when it is null, and onStop releases it and sets it to null,
     * so every resume after a stop builds fresh pools and sound IDs.
     */
    public SoundPool videoStartSound,videoEndSound,photoSound;
    public int photoSoundId,videoEndSoundId,videoStartSoundId;
    public long timestamp;
    public PermissionRequester permissionHelper;
    public RecyclerTouchListener listTouchListener;
    public Scene.OnPeekTouchListener peekTouchListener;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView adds content, or Android
            // throws, so these two calls stay above it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scene_reality);
        // The dark overlay theme is used only for the dialog builder below.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this,R.style.ThemeOverlay_MaterialComponents_Dark_custom);
        downButton = findViewById(R.id.Downbtn);
        recyclerFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        // The launching intent must carry both AssetList and SubCategory; subCategory later forms
        // the About file path in AboutNode.
        assetList = (ArrayList<FileInfo>) getIntent().getSerializableExtra("AssetList");
        subCategory = getIntent().getExtras().getString("SubCategory");
        AnimationUtils.loadAnimation(this, R.anim.fadeout);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(this,R.anim.fadeout);
        transformationSystem = new TransformationSystem(getResources().getDisplayMetrics(), new FootprintSelectionVisualizer());
        // A theme override of 0 leaves the dialog styled by the wrapper's dark overlay.
        dialogBuilder = new MaterialAlertDialogBuilder(contextThemeWrapper,0);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.custom_dialog_with_progress, null);
        // Puts the custom view straight into the builder's dialog parameters
        dialogBuilder.setView(dialogView);
        progressDialog = dialogBuilder.create();
        // Not cancelable, so the back key cannot dismiss it; onDestroy dismisses it.
        progressDialog.setCancelable(false);
        parentLayout = findViewById(R.id.parent_layout);
        countDownView = findViewById(R.id.CountDown);
        countDownView.setVisibility(View.INVISIBLE);
        recordButton = findViewById(R.id.Recordvideo);
        recyclerView = findViewById(R.id.Recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAnimation(recyclerFadeIn);
        assetAdapter = new SelectableAdapter(assetList,this,R.layout.assest_names);
        recyclerView.setAdapter(assetAdapter);
        deleteButton = findViewById(R.id.delete_node_btn);
        aboutButton = findViewById(R.id.about_node_btn);
        sceneView = findViewById(R.id.Sceneview);
        sceneView.setVisibility(View.VISIBLE);
        // Any CameraNotAvailableException is only logged here and in onResume, leaving the scene
        // unrendered without stopping the activity.
        try {
            sceneView.resume();
        } catch (CameraNotAvailableException e) {
            e.printStackTrace();
        }
        sceneController = new VideoRecorder(this);
        sceneController.sceneView = sceneView;
        int orientation = getResources().getConfiguration().orientation;
        // The recording profile is 720p, adjusted for the current screen orientation.
        sceneController.selectProfile(CamcorderProfile.QUALITY_720P, orientation);
        modelNode = new TransformableNode(transformationSystem);
        // The fade-in shows the list as it starts and turns the down button to 0°, while the
        // fade-out hides the list when it ends and turns it to 180°, so the arrow follows the
        // list's visibility.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.bringToFront();
                TransitionManager.beginDelayedTransition(parentLayout, null);
                downButton.animate().rotation(0);
            }
            @Override public void onAnimationEnd(Animation animation) {
            }
            @Override public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                recyclerView.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(parentLayout, null);
                downButton.animate().rotation(180);
            }
            @Override public void onAnimationRepeat(Animation animation) {
            }
        });

        flashView = findViewById(R.id.Cameraflash);

    }


    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("UserFirstTimeValidation", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        firstTimeValidation = prefs.getBoolean("validation", true);
        // The flag is written as false before the tutorial is shown, so the overlay appears at
        // most once per stored preferences.
        if (firstTimeValidation) {
            prefsEditor.putBoolean("validation", false).apply();
            new TutorialOverlay(this, aboutButton, deleteButton, recordButton);
            firstTimeValidation = false;
        }

        // purchaseListener starts as PurchaseListener.instance, so this throws only if the
        // field was cleared.
        if (purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        //Initialize billing client.
        billingClient = new BillingClientImpl(null, this, purchaseListener);

        // The engine is recreated on each start because onStop shuts it down and sets it to null.
        // US English is set only when initialization did not report ERROR.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override public void onInit(int i) {
                if(i != TextToSpeech.ERROR){
                    //Set language to US English
                    tts.setLanguage(Locale.US);
                }
            }
        });
        premiumState = BaseTask.currentState;
       // The view model survives configuration changes, so its billingClient is replaced with the
       // new client on each start. startRefresh here is matched by stopRefresh in onDestroy.
       viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        viewModel.billingClient = billingClient;
        viewModel.loadingVisible.observe(this,new InternetObserver(this));
        viewModel.startRefresh();
        recordButton.setOnClickListener(new RecordClickListener(this));
        recordButton.setOnLongClickListener(new RecordingLongClickListener(this));
        // A tap marks that position as selected, redraws the whole list and stops any speech
        // before loading. The model path is the app's files directory plus "/" plus the item's
        // path, so an item path "x/y.sfb" becomes <filesDir>/x/y.sfb.
        recyclerView.addOnItemTouchListener(listTouchListener = new RecyclerTouchListener(this, recyclerView, new ViewAttachListener() {
            @Override public void onViewAttached(View view, int position) {
                // Position -1 means the touch was not on an item, so it is ignored.
                if (position != -1) {
                    ((SelectableAdapter) recyclerView.getAdapter()).selectedPosition = position;
                    recyclerView.getAdapter().notifyDataSetChanged();
                    tts.stop();
                    try {
                        modelFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/" + assetList.get(position).path);
                        // Premium items load only with premium or while the trial runs.
                        // Otherwise the Banner activity opens instead of the model.
                        if (!assetList.get(position).premium || (premiumState.premium || !premiumState.trialExpired)) {
                            loadModel(modelFile);
                        } else {
                            startActivity(new Intent(SceneReality.this,Banner.class));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            @Override public void onViewDetached(View view, int position) {
            }
        }));
        // Every touch on the scene is passed to the transformation system, which lets
        // TransformableNodes be selected and moved. Exceptions from it are logged so a bad touch
        // cannot crash the activity.
        sceneView.getScene().addOnPeekTouchListener(peekTouchListener = new Scene.OnPeekTouchListener() {
            @Override public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
                try {
                    transformationSystem.onTouch(hitTestResult, motionEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (downButton.getVisibility() == View.INVISIBLE || downButton.getVisibility() == View.GONE)
            downButton.setVisibility(View.VISIBLE);
         downButton.setOnClickListener(new ToggleClickListener(this));
    }




    /**
     * The model loads asynchronously. On success ModelLoadConsumer gets the renderable together
     * with the file, and failures go to ExceptionLogger.
     */
    public void loadModel(File modelFile) {
        // The file path is given to Sceneform as a URI, with no scheme added.
        ModelRenderable.builder().setSource(this, Uri.parse(modelFile.getPath())).build()
                .thenAccept(new ModelLoadConsumer(this, modelFile))
                .exceptionally(ExceptionLogger.instance);
    }

    /**
     * Speaks a description of the selected node. The asset name is the node name up to its first
     * dot, so "cat.sfb" gives "cat" and the file read is
     * <filesDir>/Assests/<subCategory>/About/cat.txt. A node name without a dot makes substring
     * throw.
     */
    public void AboutNode(View unused) throws FileNotFoundException {
        String nodeName;
        String fileInfo = "Unknown origin";
        File sourceFile;
        if (selectedNode != null) {
            nodeName = selectedNode.getName();
            String assetName = nodeName.substring(0, selectedNode.getName().indexOf("."));
            sourceFile = new File(getApplication().getFilesDir().getAbsolutePath() + "/Assests/" + subCategory + "/About/" + assetName + ".txt");

            // If the text file is missing, the spoken text stays "Unknown origin".
            if (sourceFile.exists()) {
                BufferedReader fileReader = new BufferedReader(new FileReader(sourceFile));
                StringBuilder content = new StringBuilder();
                String line;


                try {
                    while ((line = fileReader.readLine()) != null) {
                        // Each line gets a newline back, because readLine strips it.
                        content.append(line).append("\n");
                    }
                    fileReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileInfo = content.toString();

            }
         // QUEUE_FLUSH drops any speech in progress before the new text starts.
         tts.speak(fileInfo, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            Toast.makeText(this, "Select a model first!", Toast.LENGTH_SHORT).show();
        }
    }

    public void UndoNode(View unused) {
        if (selectedNode != null) {
            // Moves the node to a fixed local position: x 0, 1.5 units down, 3 units along -z from
            // its parent's origin.
            selectedNode.setLocalPosition(new Vector3((float) 0.0, (float) -1.5, (float) -3.0));
        } else {
            Toast.makeText(this, "Select a model first!", Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteNode(View unused) {
        if (selectedNode != null) {
            // selectedNode is set to null afterwards, so AboutNode and UndoNode show the toast
            // until another node is selected.
            sceneView.getScene().removeChild(selectedNode);
            selectedNode = null;
        } else {
            Toast.makeText(this, "Selecte a model first!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        viewModel.stopRefresh();
        if (tts != null)
                tts.shutdown();
        if(countDownTimer != null)
            countDownTimer.cancel();
        if(countDownTask != null)
            countDownTask.cancel();
        if(progressDialog != null)
            progressDialog.dismiss();
        // LocalPositionAnimator.release runs only when an animator was assigned.
        if(animator != null) {
            animator = null;
            LocalPositionAnimator.release();
        }
        // The scene view is destroyed last, after the timers, dialog and animator have been dealt
        // with.
        sceneView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        sceneView.pause();
        if(countDownTask != null)
            countDownTask.cancel();
        if (tts != null)
            tts.stop();
        // toggleRecording switches the recorder's state, so it is called only while recording is
        // true, which stops the capture. This branch expects countDownTimer to be set whenever
        // recording is true.
        if (recording) {
            recording = false;
            recordButton.setImageDrawable(SceneReality.this.getDrawable(R.drawable.ic_circle_outline));
            sceneController.toggleRecording();
            countDownTimer.cancel();
            countDownView.setVisibility(View.INVISIBLE);
        }

    }


    @Override public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Only request code 1000 is handled, and only the first permission's result is checked.
        if (requestCode != 1000) {
            return;
        }
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            permissionHelper.onPermissionsReady();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's remembered message is cleared on each resume.
        ConfirmDialog.lastMessage = "";
        try {
            sceneView.resume();
        } catch (CameraNotAvailableException e) {
            e.printStackTrace();
        }
        if (photoSound == null) {
            // Each pool allows up to 5 streams. load works asynchronously, and the returned IDs
            // are kept for playing the sounds later.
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
        downButton.setVisibility(View.VISIBLE);
        downButton.bringToFront();
    }

    /**
     * Releases the sound pools and the speech engine so that onResume and onStart can build new
     * ones, and removes the listeners before onStart adds them again.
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
        if(tts != null){
            tts.shutdown();
            tts = null;
        }
        // onStart adds both touch listeners and the observer again.
        recyclerView.removeOnItemTouchListener(listTouchListener);
        viewModel.loadingVisible.removeObservers(this);
        sceneView.getScene().removeOnPeekTouchListener(peekTouchListener);



    }

    /**
     * Compresses only the first bitmap passed, as JPEG at quality 90, into outputStream on a
     * background thread. On any exception, SceneCaptureErrorTask runs on the UI thread and canSave
     * is left unchanged.
     */
    public class SaveBitmapTask extends AsyncTask<Bitmap, Object, Object> {

        @Override public Object doInBackground(Bitmap... bitmap) {
            try {

                bitmap[0].compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                canSave = true;
                outputStream.close();
            } catch (Exception exception) {
                runOnUiThread(new SceneCaptureErrorTask(SceneReality.this));
            }
            return null;
        }
    }

}
