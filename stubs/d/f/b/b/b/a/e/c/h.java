// Stand-in for Google Play services' sign-in intent helper (compiled name d.f.b.b.b.a.e.c.h), written for this project's callers.
package d.f.b.b.b.a.e.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class h {
    /** The sign-in logger. */
    public static final d.f.b.b.d.o.a_2 a = new d.f.b.b.d.o.a_2("GoogleSignInCommon");

    /** The intent that opens the sign-in screen for these options. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.putExtra(SignInHubActivity.EXTRA_ID_TOKEN_REQUESTED, options.g);
        intent.putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.j);
        return intent;
    }

    private h() {
    }
}
