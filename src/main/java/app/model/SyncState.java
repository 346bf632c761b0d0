package app.model;

/**
 * The signed-in user's premium and trial state, as kept in /users/&lt;uid&gt;.
 */
public class SyncState {
    /** Premium subscription active ("premium"). */
    public boolean active;
    /** Trial expired ("trailExpired"). */
    public boolean enabled;
    /** Premium paid up to, in millis ("premiumUpto"). */
    public long endTime;
    /** Trial start, in millis ("trailStart"). */
    public long timestamp;
    /** Trial days left ("remainingTime"). */
    public int retryCount;
}
