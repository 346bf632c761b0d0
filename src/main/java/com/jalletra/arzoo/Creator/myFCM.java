package com.jalletra.arzoo.Creator;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.android.gms.measurement.MeasurementClient;
import com.google.android.gms.measurement.SetCollectionEnabledJob;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import d.f.d.a_2;
import d.f.d.b0.j;
import d.f.d.b0.l;
import d.f.d.d_2;
import d.f.d.u.b_2;

public class myFCM extends FirebaseMessagingService {
    public myFCM(Context context) {
        Task tokenTask = FirebaseMessaging.a().c_4.f().continueWith(j.a);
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
        FirebaseMessaging messaging = FirebaseMessaging.a();
        FirebaseMessaging.a_2 autoInit = messaging.d_4;
        Boolean autoInitEnabled;
        synchronized (autoInit) {
            autoInit.a();
            b_2 dataCollectionHandler = autoInit.c;
            if (dataCollectionHandler != null) {
                autoInit.a.b(a_2.class, dataCollectionHandler);
                // c is cleared after it is passed on, so a later run skips this step.
                autoInit.c = null;
            }
            d_2 app = messaging.b;
            app.a();
            SharedPreferences.Editor editor = app.a.getSharedPreferences("com.google.firebase.messaging", 0).edit();
            editor.putBoolean("auto_init", true);
            // The "auto_init" flag is written asynchronously and persists across restarts.
            editor.apply();
            messaging.e.execute(new l(autoInit));
            autoInitEnabled = autoInit.d = Boolean.TRUE;
        }

        // Apply the same enabled state to analytics collection
        MeasurementClient analyticsClient = FirebaseAnalytics.getInstance(context).a;
        // autoInitEnabled is always Boolean.TRUE at this point.
        SetCollectionEnabledJob enableTask = new SetCollectionEnabledJob(analyticsClient, autoInitEnabled);
        analyticsClient.executor.execute(enableTask);
    }

    /**
     * The platform creates services through a no-argument constructor.
     */
    public myFCM() {}

    @Override
    public void g(String token) {}
}
