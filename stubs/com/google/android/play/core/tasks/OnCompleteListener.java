// Stand-in for Play Core's OnCompleteListener, written for this project's callers.
package com.google.android.play.core.tasks;

/**
 * Not generic here, unlike Play Core's OnCompleteListener<ResultT>.
 */
public interface OnCompleteListener {

    void onComplete(Task task);
}
