// Stand-in for Google Play services' sign-in switch map, written for this project's callers.
package com.google.android.gms.auth.api.signin;

public final class SignInSwitchMap {
    /**
     * Maps the client's implementation variant (index signInImplementation() - 1) to the case of the
     * caller's switch: variant 1 (the sign-in screen) is case 2, the plain sign-in intent; variant 2
     * (a fallback) is case 1; variant 3 (none) is case 3.
     */
    public static final int[] cases = {2, 1, 3};

    private SignInSwitchMap() {
    }
}
