// Stand-in for Play Core's AppUpdateManager (compiled name d.f.b.d.a.a.b_2), written for this project's callers.
package d.f.b.d.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import d.f.b.d.a.i.n;
import d.f.b.d.a.i.r;

/** Asks the store about updates of the app. The stand-in store has none. */
public class b_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context) {
    }

    /** The update info; the task completes on the main thread. */
    public r<a_2> a() {
        n<a_2> completion = new n<>();
        handler.post(() -> completion.setResult(new a_2(1, 0, null, null)));
        return completion.a;
    }

    /** Starts the update flow of the given type for a result; false when the info allows none. */
    public boolean b(a_2 info, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent updateIntent = info.j(c_2.c(appUpdateType));
        if (updateIntent == null) {
            return false;
        }
        activity.startIntentSenderForResult(updateIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
