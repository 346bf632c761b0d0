// Stand-in for Google Play services' GoogleSignInOptionsExtensionParcelable, written for this project's callers.
package com.google.android.gms.auth.api.signin.internal;

/** An extension of the sign-in options, identified by its type. */
public class GoogleSignInOptionsExtensionParcelable {
    public final int type;

    public GoogleSignInOptionsExtensionParcelable(int type) {
        this.type = type;
    }
}
