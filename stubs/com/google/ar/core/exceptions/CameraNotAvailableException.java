// Stand-in for ARCore's CameraNotAvailableException (a device), written for this project's callers.
package com.google.ar.core.exceptions;

/** Checked: the camera could not be opened. */
public class CameraNotAvailableException extends Exception {
    public CameraNotAvailableException() {
    }

    public CameraNotAvailableException(String message) {
        super(message);
    }
}
