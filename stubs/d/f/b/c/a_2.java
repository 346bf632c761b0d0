// Stand-in for Play Core's helper (compiled name d.f.b.c.a_2), written for this project's callers.
package d.f.b.c;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import d.f.b.d.a.a.b_2;

public final class a_2 {

    private a_2() {
    }

    /** Sets a component's enabled state (the component must be declared in the manifest). */
    public static void M(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }

    /** The update manager for the app. */
    public static b_2 s(Context context) {
        return new b_2(context);
    }
}
