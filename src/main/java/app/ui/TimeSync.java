/*
 * Calls the getTime Firebase callable function as soon as an instance is constructed, and reports
 * the outcome through the abstract callbacks. The constructor first finds or creates the
 * FirebaseFunctions instance for the us-central1 region. It then chains, on the main thread, the
 * provider-installation task, the HTTPS call and TimeContinuation, which sets time and calls
 * onTimeReceived. Any failure along that chain ends in onFailure.
 */
package app.ui;


import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.CallContinuation;
import com.google.firebase.functions.CallerContextContinuation;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FunctionsMultiResourceComponent;
import com.google.firebase.functions.HttpsCallOptions;

import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class TimeSync {
    public abstract void onTimeReceived(long time);
    public abstract void onFailure();
    public long time;

    public TimeSync() {
        TaskCompletionSource<Void> providerInstalled = FirebaseFunctions.providerInstalled;
        FirebaseApp app = FirebaseApp.getInstance();
        // FirebaseApp.initializeApp must have run before any subclass is constructed.
        Preconditions.checkNotNull(app, "You must call FirebaseApp.initializeApp first.");
        app.checkNotDeleted();
        FunctionsMultiResourceComponent component = app.componentRuntime.get(FunctionsMultiResourceComponent.class);
        Preconditions.checkNotNull(component, "Functions component does not exist.");
        FirebaseFunctions functions;
        // Locked on the component so that concurrent constructors share one cached instance per
        // region instead of creating two.
        synchronized (component) {
            functions = component.instances.get("us-central1");
            FirebaseApp componentApp = component.app;
            componentApp.checkNotDeleted();
            String projectId = componentApp.options.projectId;
            if (functions == null) {
                functions = new FirebaseFunctions(component.app, component.applicationContext, projectId, "us-central1", component.auth);
                component.instances.put("us-central1", functions);
            }
        }
        HttpsCallOptions options = new HttpsCallOptions();
        Objects.requireNonNull(functions);
        // The call is chained after the provider-installation task, so it starts only once that
        // task has completed.
        TaskImpl providerTask = FirebaseFunctions.providerInstalled.task;
        CallerContextContinuation providerContinuation = new CallerContextContinuation(functions);
        Objects.requireNonNull(providerTask);
        Executor executor = TaskExecutors.MAIN_THREAD;
        Task readyTask = providerTask.continueWithTask(executor, providerContinuation);
        CallContinuation callContinuation = new CallContinuation(functions, "getTime", null, options);
        // Chain order: provider ready, then the HTTPS call with null data, then TimeContinuation
        // parsing the result.
        Task continuation = ((TaskImpl) readyTask).continueWithTask(executor, callContinuation)
                .continueWith(new TimeContinuation(this));
        // A failure from any earlier stage propagates down the chain, so this single listener
        // covers both the call and the parsing. The printed time still holds its default 0 unless
        // the failure came after it was assigned.
        OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    exception.printStackTrace();
                    System.out.println("@@@ time failed:"+time);
                    TimeSync.this.onFailure();
                }
            };
        TaskImpl continuationTask = (TaskImpl) continuation;
        Objects.requireNonNull(continuationTask);
        continuationTask.addOnFailureListener(executor, failureListener);
    }

}
