/*
 * Turns on Firebase Messaging auto-init and analytics collection when built with a Context, by
 * working directly on internal fields of the FirebaseMessaging and FirebaseAnalytics instances. It
 * first requests the token and attaches a main-thread listener to that request. Then, under the
 * AutoInit lock, it drops the data-collection change subscription, stores auto_init=true in the
 * messaging preferences, queues a token sync and marks auto-init enabled. That same Boolean is
 * then handed to an analytics job on the measurement client's executor.
 */
package com.jalletra.arzoo.Creator;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.AutoInitTokenSync;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.TokenContinuation;

import com.google.android.gms.measurement.MeasurementClient;
import com.google.android.gms.measurement.SetCollectionEnabledJob;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;

public class myFCM extends FirebaseMessagingService {
    public myFCM(Context context) {
        // Maps the instance ID request through TokenContinuation into a token task, which the
        // listener below observes.
        Task tokenTask = FirebaseMessaging.getInstance().instanceId.getInstanceId().continueWith(TokenContinuation.INSTANCE);
        OnCompleteListener<String> listener = new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // task.getResult() is read only after task.isSuccessful() has returned true.
                if(!task.isSuccessful())
                    return;
                String token = task.getResult();
            }
        };
        // The cast throws ClassCastException if tokenTask is any Task other than TaskImpl.
        TaskImpl taskImpl = (TaskImpl) tokenTask;
        taskImpl.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);

        // Enable messaging auto-init and persist the setting
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        FirebaseMessaging.AutoInit autoInit = messaging.autoInit;
        Boolean autoInitEnabled;
        // Holding the AutoInit lock makes the initialization, the handler removal and the flag
        // write one step for any other code that locks the same object.
        synchronized (autoInit) {
            autoInit.initialize();
            EventHandler dataCollectionHandler = autoInit.dataCollectionDefaultChangeHandler;
            if (dataCollectionHandler != null) {
                autoInit.subscriber.unsubscribe(DataCollectionDefaultChange.class, dataCollectionHandler);
                // The handler is cleared after it is passed on, so a later run skips this step.
                autoInit.dataCollectionDefaultChangeHandler = null;
            }
            FirebaseApp app = messaging.app;
            // Throws if the FirebaseApp has been deleted, before its application context is used.
            app.checkNotDeleted();
            // Writes auto_init=true to the "com.google.firebase.messaging" preferences so the
            // setting outlasts the process.
            SharedPreferences.Editor editor = app.applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            // The token sync runs on the messaging init executor, not on the caller's thread.
            messaging.initExecutor.execute(new AutoInitTokenSync(autoInit));
            // The chained assignment sets both the field and the local. The local carries the
            // value out of the lock for the analytics step.
            autoInitEnabled = autoInit.autoInitEnabled = Boolean.TRUE;
        }

        // Apply the same enabled state to analytics collection
        MeasurementClient analyticsClient = FirebaseAnalytics.getInstance(context).measurementClient;
        // The collection state comes from the auto-init flag above, so it is always TRUE here.
        SetCollectionEnabledJob enableTask = new SetCollectionEnabledJob(analyticsClient, autoInitEnabled);
        analyticsClient.executor.execute(enableTask);
    }

    /**
     * Android creates services through this no-argument constructor, which does none of the setup
     * above.
     */
    public myFCM() {}

    /**
     * Token refreshes are received here but not acted on.
     */
    @Override
    public void onNewToken(String token) {}
}
