// Stand-in for Firebase Functions' HttpsCallableResult, written for this project's callers.
package com.google.firebase.functions;

public class HttpsCallableResult {
    /** The data the function returned. */
    public final Object data;

    public HttpsCallableResult(Object data) {
        this.data = data;
    }
}
