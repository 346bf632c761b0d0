// Stand-in for Firebase Messaging's FirebaseMessaging, written for this project's callers.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.Executor;

import d.f.d.d_2;
import d.f.d.u.b_2;
import com.google.android.gms.tasks.TaskExecutors;

/** Messaging of the default app: its registration token and the auto-init setting. */
public class FirebaseMessaging {
    private static final Class<?> DATA_COLLECTION_DEFAULT_CHANGE = d.f.d.a_2.class;

    /** The app. */
    public final d_2 b;
    /** The token source. */
    public final FirebaseInstanceId c_4;
    /** The auto-init setting. */
    public final a_2 d_4;
    /** The executor of the start-up work (the main thread). */
    public final Executor e;

    public FirebaseMessaging(d_2 app) {
        this.b = app;
        this.c_4 = new FirebaseInstanceId(app.a);
        this.d_4 = new a_2(app.d_4.a(Subscriber.class));
        this.e = TaskExecutors.MAIN_THREAD;
    }

    /** getInstance: messaging of the default app. */
    public static FirebaseMessaging a() {
        return d_2.c().d_4.a(FirebaseMessaging.class);
    }

    /**
     * Whether the token is fetched on its own at start: the setting stored under "auto_init" in the
     * "com.google.firebase.messaging" preferences, else the app's data collection default (on).
     */
    public class a_2 {
        /** The app's event subscriber. */
        public final Subscriber a;
        /** The data-collection-default handler, subscribed while no setting is stored. */
        public b_2 c;
        /** The stored setting, or null. */
        public Boolean d;
        private boolean initialized;

        a_2(Subscriber subscriber) {
            this.a = subscriber;
        }

        /** Reads the stored setting once; without one, follows the data collection default. */
        public synchronized void a() {
            if (initialized) {
                return;
            }
            SharedPreferences preferences = b.a.getSharedPreferences("com.google.firebase.messaging", 0);
            d = preferences.contains("auto_init") ? preferences.getBoolean("auto_init", true) : null;
            if (d == null) {
                c = new b_2() {
                    @Override
                    public void a(Object event) {
                        if (isEnabled()) {
                            c_4.f();
                        }
                    }
                };
                a.a(DATA_COLLECTION_DEFAULT_CHANGE, c);
            }
            initialized = true;
        }

        public synchronized boolean isEnabled() {
            a();
            return d == null || d;
        }

        public FirebaseMessaging messaging() {
            return FirebaseMessaging.this;
        }
    }
}
