// Stand-in for Google Play services' set-collection-enabled job, written for this project's callers.
package com.google.android.gms.measurement;

/** Sets the client's analytics collection flag. */
public class SetCollectionEnabledJob implements Runnable {
    private final MeasurementClient client;
    private final Boolean enabled;

    public SetCollectionEnabledJob(MeasurementClient client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.collectionEnabled = enabled;
    }
}
