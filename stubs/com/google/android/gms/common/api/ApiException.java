// Stand-in for Google Play services' ApiException, written for this project's callers.
package com.google.android.gms.common.api;

/** A failed call, carrying its status. */
public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.toString());
    }
}
