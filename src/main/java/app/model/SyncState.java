package app.model;

/**
 * The signed-in user's premium and trial state, as kept in /users/&lt;uid&gt;.
 */
public class SyncState {
    /** Premium subscription active ("premium"). */
    public boolean premium;
    /** Trial expired ("trailExpired"). */
    public boolean trialExpired;
    /** Premium paid up to, in millis ("premiumUpto"). */
    public long premiumUpto;
    /** Trial start, in millis ("trailStart"). */
    public long trialStart;
    /** Trial days left ("remainingTime"). */
    public int remainingDays;
}
