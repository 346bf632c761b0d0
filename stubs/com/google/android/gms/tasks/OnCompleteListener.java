// Stand-in for Google Play services' OnCompleteListener, written for this project's callers.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
