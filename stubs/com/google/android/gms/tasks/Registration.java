// Stand-in for Google Play services' internal task listener entry, written for this project's callers.
package com.google.android.gms.tasks;

/**
 * Something waiting for a task: queued in {@link TaskImpl#listenerQueue}, run once the task has completed.
 * A cancelled registration no longer calls its listener.
 */
public interface Registration<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
