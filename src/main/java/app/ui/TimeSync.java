package app.ui;


import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import d.f.d.v.n;

import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class TimeSync {
    public abstract void onTimeReceived(long time);
    public abstract void onFailure();
    public long time;

    public TimeSync() {
        TaskCompletionSource<Void> providerInstalled = d.f.d.v.i.h;
        d.f.d.d_2 app = d.f.d.d_2.c();
        Preconditions.checkNotNull(app, "You must call FirebaseApp.initializeApp first.");
        app.a();
        d.f.d.v.k component = app.d_4.a(d.f.d.v.k.class);
        Preconditions.checkNotNull(component, "Functions component does not exist.");
        d.f.d.v.i functions;
        synchronized (component) {
            functions = component.a.get("us-central1");
            d.f.d.d_2 componentApp = component.d;
            componentApp.a();
            String projectId = componentApp.c_4.g;
            if (functions == null) {
                functions = new d.f.d.v.i(component.d, component.b, projectId, "us-central1", component.c);
                component.a.put("us-central1", functions);
            }
        }
        n options = new n();
        Objects.requireNonNull(functions);
        TaskImpl providerTask = d.f.d.v.i.h.task;
        d.f.d.v.e_2 providerContinuation = new d.f.d.v.e_2(functions);
        Objects.requireNonNull(providerTask);
        Executor executor = TaskExecutors.MAIN_THREAD;
        Task readyTask = providerTask.continueWithTask(executor, providerContinuation);
        d.f.d.v.f_2 callContinuation = new d.f.d.v.f_2(functions, "getTime", null, options);
        Task continuation = ((TaskImpl) readyTask).continueWithTask(executor, callContinuation)
                .continueWith(new TimeContinuation(this));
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
