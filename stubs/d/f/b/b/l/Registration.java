// Stand-in for Google Play services' internal task listener entry, written for this project's callers.
package d.f.b.b.l;

/**
 * Something waiting for a task: queued in {@link c0#b}, run once the task has completed.
 * A cancelled registration no longer calls its listener.
 */
public interface Registration<TResult> {
    void onComplete(h<TResult> task);

    void cancel();
}
