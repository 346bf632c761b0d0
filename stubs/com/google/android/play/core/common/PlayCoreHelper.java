// Stand-in for Play Core's component helper, written for this project's callers.
package com.google.android.play.core.common;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class PlayCoreHelper {

    private PlayCoreHelper() {
    }

    /** Sets a component's enabled state (the component must be declared in the manifest). */
    public static void setComponentEnabledSetting(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
