// Stand-in for Play Core's AppUpdateInfo (compiled name d.f.b.d.a.a.a_2), written for this project's callers.
package d.f.b.d.a.a;

import android.app.PendingIntent;

/** What the store says about an update of the app. */
public class a_2 {
    private final int updateAvailability;
    private final int updatePriority;
    private final Integer stalenessDays;
    private final PendingIntent immediateUpdateIntent;

    a_2(int updateAvailability, int updatePriority, Integer stalenessDays, PendingIntent immediateUpdateIntent) {
        this.updateAvailability = updateAvailability;
        this.updatePriority = updatePriority;
        this.stalenessDays = stalenessDays;
        this.immediateUpdateIntent = immediateUpdateIntent;
    }

    /** 1 no update, 2 update available, 3 update in progress. */
    public int o() {
        return updateAvailability;
    }

    /** The intent that starts an update of the given kind, or null when it isn't allowed. */
    public PendingIntent j(c_2 options) {
        return options.type == 1 ? immediateUpdateIntent : null;
    }

    /** The update's priority, 0 to 5. */
    public int p() {
        return updatePriority;
    }

    /** Days since the store has had the update, or null. */
    public Integer e() {
        return stalenessDays;
    }
}
