package app.ui;

import c.s.m;

import d.f.b.b.l.c0;
import d.f.d.v.n;

import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class TimeSync {
    public abstract void onTimeReceived(long time);
    public abstract void onFailure();
    public long time;

    public TimeSync() {
        d.f.b.b.l.i<Void> providerInstalled = d.f.d.v.i.h;
        d.f.d.d_2 app = d.f.d.d_2.c();
        m.k(app, "You must call FirebaseApp.initializeApp first.");
        app.a();
        d.f.d.v.k component = app.d_4.a(d.f.d.v.k.class);
        m.k(component, "Functions component does not exist.");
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
        c0 providerTask = d.f.d.v.i.h.a;
        d.f.d.v.e_2 providerContinuation = new d.f.d.v.e_2(functions);
        Objects.requireNonNull(providerTask);
        Executor executor = d.f.b.b.l.j.a;
        d.f.b.b.l.h readyTask = providerTask.i(executor, providerContinuation);
        d.f.d.v.f_2 callContinuation = new d.f.d.v.f_2(functions, "getTime", null, options);
        d.f.b.b.l.h continuation = ((c0) readyTask).i(executor, callContinuation)
                .g(new TimeContinuation(this));
        d.f.b.b.l.d_2 failureListener = new d.f.b.b.l.d_2() {
                @Override
                public void b(Exception exception) {
                    exception.printStackTrace();
                    System.out.println("@@@ time failed:"+time);
                    onFailure();
                }
            };
        c0 continuationTask = (c0) continuation;
        Objects.requireNonNull(continuationTask);
        continuationTask.d(executor, failureListener);
    }

}
