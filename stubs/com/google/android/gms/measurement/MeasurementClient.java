// Stand-in for Google Play services' measurement client, written for this project's callers.
package com.google.android.gms.measurement;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.TaskExecutors;

/** Holds whether analytics collection is on; nothing is collected or sent. */
public class MeasurementClient {
    /** The executor of the client's work (the main thread). */
    public final Executor executor = TaskExecutors.MAIN_THREAD;
    /** Collection on or off; null until set. */
    public volatile Boolean collectionEnabled;
}
