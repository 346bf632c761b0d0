// Stand-in for Firebase's DataCollectionDefaultChange event, written for this project's callers.
package com.google.firebase;

/** Event: the app's data collection default changed. */
public class DataCollectionDefaultChange {
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
