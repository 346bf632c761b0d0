// Stand-in for Google Play services' ApiExceptionUtil, written for this project's callers.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    /** The ApiException for a failed status. */
    public static Exception fromStatus(Status status) {
        return new ApiException(status);
    }

    private ApiExceptionUtil() {
    }
}
