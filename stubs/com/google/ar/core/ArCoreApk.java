// Stand-in for ARCore's ArCoreApk (a device), written for this project's callers.
package com.google.ar.core;

import android.content.Context;

/**
 * Answers whether this "device" supports ARCore. It does, unless the system property
 * {@code arcore.unsupported} is "true".
 */
public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public enum Availability {
        UNSUPPORTED_DEVICE_NOT_CAPABLE(false, false),
        SUPPORTED_INSTALLED(false, true);

        private final boolean transientState;
        private final boolean supported;

        Availability(boolean transientState, boolean supported) {
            this.transientState = transientState;
            this.supported = supported;
        }

        public boolean isTransient() {
            return transientState;
        }

        public boolean isSupported() {
            return supported;
        }
    }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        if ("true".equals(System.getProperty("arcore.unsupported"))) {
            return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
        }
        // This stub never gives a transient or not-installed state, unlike ARCore, which can
        // return UNKNOWN_CHECKING or SUPPORTED_NOT_INSTALLED.
        return Availability.SUPPORTED_INSTALLED;
    }
}
