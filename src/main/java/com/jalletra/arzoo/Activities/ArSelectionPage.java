package com.jalletra.arzoo.Activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.jalletra.arzoo.Creator.myFCM;
import com.jalletra.arzoo.Helper.CustomStaggeredGridLayout;
import com.jalletra.arzoo.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.common.PlayCoreHelper;
import com.google.android.play.core.review.ReviewInfoRequest;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.tasks.CompleteListenerEntry;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.ar.core.ArCoreApk;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.adapter.AssetAdapter;
import app.listeners.ArSelectionDataListener;
import app.listeners.ArSelectionListListener;
import app.listeners.ArSelectionObserver;
import app.listeners.ProgressBarObserver;
import app.listeners.EnableFlagObserver;
import app.listeners.ErrorRetryObserver;
import app.listeners.DownloadUrlsObserver;
import app.listeners.NetworkErrorObserver;
import app.listeners.PurchaseListener;
import app.listeners.ReviewFlowListener;
import app.listeners.RetryDialogListener;
import app.listeners.SelectionCallback;
import app.listeners.SubscriptionAlertObserver;
import app.listeners.UpdateResultListener;
import app.listeners.ViewVisibilityObserver;
import app.model.ArSelectionItem;
import app.model.FileInfo;
import app.premium.DownloadViewModel;
import app.premium.ItemDownloadHandler;
import app.premium.PurchaseViewModel;
import app.touch.RecyclerTouchListener;
import app.ui.SpacingItemDecoration;
import app.view.ViewAttachListener;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;
import com.android.billingclient.api.BillingClientImpl;

/**
 * Shows asset categories in a two-column grid. Tapping a downloaded category opens the viewer with
 * its files, and tapping a category that is not downloaded starts its download.
 */
public class ArSelectionPage extends AppCompatActivity {

    public Animation fadeInAnimation;
    public AssetAdapter adapter;
    public ProgressBar progressBar;
    public ArrayList<ArSelectionItem> pendingCategories = new ArrayList<>();
    public ConstraintLayout parentLayout;
    public ArrayList<ArSelectionItem> categories;
    public HashMap<String, ArrayList<String>> downloadedAssets;
    public HashMap<String, ArrayList<String>> downloadUrls;
    public HashMap<String, ArrayList<String>> installedAssetsByName;
    public HashMap<String, ArrayList<String>> downloadNames;


    public ReviewManager reviewManager;

    public RecyclerView recyclerView;
    public ImageView accountImage;
    public FirebaseUser firebaseUser;
    public Toolbar toolbar;



    public SharedPreferences.Editor prefsEditor;
    public static final int NOT_SET = 0;
    public long startTime, elapsedTime;

    public ArCoreApk arCoreApk;
    public boolean arSupported;
    public boolean refreshStarted = false;
    public DownloadViewModel assetViewModel;
    public PurchaseViewModel purchaseViewModel;
    public AppUpdateManager appUpdateManager;
    public int screenWidth, screenHeight;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_selection_page);
        new myFCM(getApplicationContext());
        BillingClientImpl billingClient = new BillingClientImpl(null, this, PurchaseListener.instance);
        assetViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        // The purchase view model uses the billing client created above.
        purchaseViewModel.billingClient = billingClient;

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        HashMap<String, Integer> downloadProgress = new HashMap<>();
        // Start of the usage interval that onPause adds into elapsedTime.
        startTime = System.currentTimeMillis();

        parentLayout = findViewById(R.id.parent_layout);

        // RATING STARTS HERE
        PlayCoreHelper.setComponentEnabledSetting(getPackageManager(), new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        Context applicationContext = getApplicationContext();
        if (applicationContext == null) applicationContext = this;
        reviewManager = new ReviewManager(new ReviewService(applicationContext));
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // -1 when no usage time has been stored yet.
        elapsedTime = prefs.getLong("elapsedtime", -1L);
        // A review is requested only after 600000 ms (10 minutes) of stored usage, and only while
        // reviewAsked is false.
        if (elapsedTime >= 600000 && !prefs.getBoolean("reviewAsked", false)) {
            ReviewService reviewManagerImpl = reviewManager.service;
            ReviewService.logger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewManagerImpl.packageName});
            TaskCompletionSource completion = new TaskCompletionSource<>();
            reviewManagerImpl.connection.send(new ReviewInfoRequest(reviewManagerImpl, completion, completion));
            Task reviewTask = completion.task;
            ReviewFlowListener reviewFlowListener = new ReviewFlowListener(this);
            Executor executor = TaskExecutors.MAIN_THREAD;
            reviewTask.listeners.add(new CompleteListenerEntry<>(executor, reviewFlowListener));
            reviewTask.flushIfComplete();
        }

        // RATING ENDS HERE

        /* Observers that Observes LiveDatas from ViewModels*/
        assetViewModel.connectionState.observe(this, new ViewVisibilityObserver(this));

        assetViewModel.categories.observe(this, new ArSelectionListListener(this));

        assetViewModel.loadCategories();

        assetViewModel.fileNames.observe(this, new SelectionCallback(this));

        assetViewModel.pendingNames.observe(this, new DownloadUrlsObserver(this));

        assetViewModel.categoryFiles.observe(this, new ArSelectionObserver(this));


        assetViewModel.premiumAssets.observe(this, new ArSelectionDataListener(this));

        assetViewModel.retryVisible.observe(this, new SubscriptionAlertObserver(this));

        purchaseViewModel.loadingVisible.observe(this, new ErrorRetryObserver(this));

        assetViewModel.busy.observe(this, new ProgressBarObserver(this));

        assetViewModel.errorState.observe(this, new RetryDialogListener(this));

        assetViewModel.offlineState.observe(this, new NetworkErrorObserver(this));


        arCoreApk = ArCoreApk.getInstance();
        ArCoreApk.Availability availability = arCoreApk.checkAvailability(getApplicationContext());
        // Decides later whether a tap opens AugmentedReality or SceneReality.
        arSupported = availability.isSupported();
        accountImage = findViewById(R.id.Account_image);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        Intent i = getIntent();
        accountImage = findViewById(R.id.Account_image);

        toolbar = findViewById(R.id.ToolBar_arSeclectionPage);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        categories = new ArrayList<>();
        //Recyclerview setup
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setVisibility(View.INVISIBLE);
        RecyclerView.LayoutManager gridLayout = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(new CustomStaggeredGridLayout(2, LinearLayoutManager.VERTICAL));
        recyclerView.setAnimation(fadeInAnimation);
        //Method used to set spacing
        recyclerView.addItemDecoration(new SpacingItemDecoration(screenWidth / 20));

        // A one-element array, so the anonymous listener below can assign the current category
        // name.
        String[] subCategoryRef = new String[1];
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ArSelectionPage.this, recyclerView, new ViewAttachListener() {
            @Override
            public void onViewAttached(View view, int position) {

                // -1 is RecyclerView.NO_POSITION, meaning no item is under the touch.
                if (position != -1) {
                    ArrayList<FileInfo> sendToAR = new ArrayList<>();
                    subCategoryRef[0] = categories.get(position).name;
                    if (recyclerView.findViewHolderForLayoutPosition(position) != null) {

                        if (categories.get(position).status == ArSelectionItem.DownloadStatus.Downloaded) {

                            // Fails here with NullPointerException when the category has no
                            // downloaded list.
                            Objects.requireNonNull(downloadedAssets.get(categories.get(position).name));
                            for (String downloadedPath : downloadedAssets.get(categories.get(position).name)) {
                                // keep the part after the last '/' and before the first '_'
                                String downloadedFile = downloadedPath.replaceAll(".*/", "@");
                                downloadedFile = downloadedFile.substring(downloadedFile.indexOf("@") + 1, downloadedFile.indexOf('_'));
                                boolean isEnabled = false;
                                Objects.requireNonNull(installedAssetsByName.get(subCategoryRef[0]));
                                // The asset is marked enabled when its base name is in this
                                // category's installed list.
                                if (installedAssetsByName.get(subCategoryRef[0]).contains(downloadedFile)) {
                                    //List for applied assets present
                                    isEnabled = true;

                                }
                                FileInfo f = new FileInfo(downloadedFile, isEnabled, downloadedPath);

                                sendToAR.add(f);
                            }
                            Intent mainIntent = null;
                            // Devices without ARCore support get the non-AR viewer.
                            if (arSupported) {
                                mainIntent = new Intent(getApplicationContext(), AugmentedReality.class);
                            } else {
                                mainIntent = new Intent(getApplicationContext(), SceneReality.class);

                            }
                            // An ArrayList goes through the Serializable overload of putExtra, so
                            // every FileInfo is serialized with it.
                            mainIntent.putExtra("AssetList", sendToAR);
                            mainIntent.putExtra("SubCategory", subCategoryRef[0]);
                            startActivity(mainIntent);

                        } else if (categories.get(position).status == ArSelectionItem.DownloadStatus.NotDownloaded) {
                            //Download process
                            DownloadViewModel viewModel = assetViewModel;
                            ArrayList<String> downloads = downloadUrls.get(subCategoryRef[0]);
                            ArrayList<String> names = downloadNames.get(subCategoryRef[0]);
                            // The view model's entry is set to Downloading before the download
                            // handler is created.
                            viewModel.items.get(position).status = ArSelectionItem.DownloadStatus.Downloading;
                            viewModel.categories.setValue(viewModel.items);
                            new ItemDownloadHandler(viewModel, viewModel.context, downloads, names, subCategoryRef[0], null, position);
                        }
                    }


                }
            }

            @Override
            public void onViewDetached(View view, int position) {

            }
        }));
        recyclerView.setAnimation(fadeInAnimation);

    }

    @Override
    public void onStart() {
        super.onStart();

        assetViewModel.enabledState.observe(this, new EnableFlagObserver(this));
        TransitionManager.beginDelayedTransition(toolbar, null);
        toolbar.setVisibility(View.VISIBLE);

        firebaseUser = FirebaseAuth.getInstance().currentUser;
        // Without a profile photo URI, the bundled cat drawable is shown instead.
        if (firebaseUser.getPhotoUrl() == null) {
            Glide.with(ArSelectionPage.this)
                    .load(getDrawable(R.drawable.cat))
                    .circleCrop()
                    .into(accountImage);
        } else {
            RequestManager requestManager = Glide.with(ArSelectionPage.this);
            Uri photoUri = firebaseUser.getPhotoUrl();
            RequestBuilder<Drawable> requestBuilder = requestManager.load(photoUri);
            // The cat drawable is also attached as a fallback when loading the photo.
            requestBuilder
                    .apply(new RequestOptions().error(getDrawable(R.drawable.cat)).circleCrop())
                    .centerCrop()
                    .into(accountImage);
        }


        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // The update check result is delivered to UpdateResultListener.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateResultListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.settings) {
            Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(settingsIntent);


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        long timeNow = System.currentTimeMillis();
        // Adds the time since startTime, set when the page resumed, to the stored total.
        elapsedTime += timeNow - startTime;

        // The total is read back in the next onCreate for the review threshold. apply writes it
        // asynchronously.
        prefsEditor.putLong("elapsedtime", elapsedTime).apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new usage interval starts each time the page is shown.
        startTime = System.currentTimeMillis();


    }

    @Override
    public void onStop() {
        super.onStop();
        if (purchaseViewModel != null) {
            // Stops the purchase view model's refresh while the activity is not visible.
            purchaseViewModel.stopRefresh();
            refreshStarted = false;
        }
        // onStart observes the flag again.
        assetViewModel.enabledState.removeObservers(this);

    }


}
