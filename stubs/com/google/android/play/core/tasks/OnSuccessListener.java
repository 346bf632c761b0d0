// Stand-in for Play Core's OnSuccessListener, written for this project's callers.
package com.google.android.play.core.tasks;

/**
 * Not generic here, unlike Play Core's OnSuccessListener<ResultT>.
 */
public interface OnSuccessListener {

    void onSuccess(Object result);
}
