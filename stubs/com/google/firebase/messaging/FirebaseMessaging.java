// Stand-in for Firebase Messaging's FirebaseMessaging, written for this project's callers.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.TaskExecutors;

/** Messaging of the default app: its registration token and the auto-init setting. */
public class FirebaseMessaging {
    private static final Class<?> DATA_COLLECTION_DEFAULT_CHANGE = DataCollectionDefaultChange.class;

    public final FirebaseApp app;
    /** The token source. */
    public final FirebaseInstanceId instanceId;
    /** The auto-init setting. */
    public final AutoInit autoInit;
    /** The executor of the start-up work (the main thread). */
    public final Executor initExecutor;

    public FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.instanceId = new FirebaseInstanceId(app.applicationContext);
        this.autoInit = new AutoInit(app.componentRuntime.get(Subscriber.class));
        this.initExecutor = TaskExecutors.MAIN_THREAD;
    }

    /** Messaging of the default app. */
    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().componentRuntime.get(FirebaseMessaging.class);
    }

    /**
     * Whether the token is fetched on its own at start: the setting stored under "auto_init" in the
     * "com.google.firebase.messaging" preferences, else the app's data collection default (on).
     */
    public class AutoInit {
        /** The app's event subscriber. */
        public final Subscriber subscriber;
        /** The data-collection-default handler, subscribed while no setting is stored. */
        public EventHandler dataCollectionDefaultChangeHandler;
        /** The stored setting, or null. */
        public Boolean autoInitEnabled;
        private boolean initialized;

        AutoInit(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        /** Reads the stored setting once; without one, follows the data collection default. */
        public synchronized void initialize() {
            if (initialized) {
                return;
            }
            SharedPreferences preferences = app.applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
            // No manifest setting is read; Firebase checks the
            // firebase_messaging_auto_init_enabled meta-data before the data collection default.
            autoInitEnabled = preferences.contains("auto_init") ? preferences.getBoolean("auto_init", true) : null;
            if (autoInitEnabled == null) {
                dataCollectionDefaultChangeHandler = new EventHandler() {
                    @Override
                    public void handle(Object event) {
                        if (isEnabled()) {
                            instanceId.getInstanceId();
                        }
                    }
                };
                subscriber.subscribe(DATA_COLLECTION_DEFAULT_CHANGE, dataCollectionDefaultChangeHandler);
            }
            initialized = true;
        }

        public synchronized boolean isEnabled() {
            initialize();
            // With no stored setting this is always true, whereas Firebase returns the app's data
            // collection default.
            return autoInitEnabled == null || autoInitEnabled;
        }

        public FirebaseMessaging messaging() {
            return FirebaseMessaging.this;
        }
    }
}
