// Stand-in for Google Play services' OnFailureListener, written for this project's callers.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
