// Stand-in for Google Play services' sign-in screen (SignInHubActivity), written for this project's callers.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The sign-in screen: signs in the test account and finishes at once, RESULT_OK with the account
 * ("googleSignInAccount") and its status ("googleSignInStatus"). The account is the one named by the
 * system properties {@code stub.signin.email} (default user@example.com), {@code stub.signin.name}
 * (default: the email's local part) and {@code stub.signin.photo} (a photo URL, default none).
 * With {@code stub.signin.cancel=true} the user backs out: RESULT_CANCELED, no account.
 * No real authentication: the id token is an unsigned JWT whose subject is derived from the email.
 */
public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID_TOKEN_REQUESTED = "idTokenRequested";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    private static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if ("true".equals(System.getProperty("stub.signin.cancel"))) {
            data.putExtra("googleSignInStatus", new Status(SIGN_IN_CANCELLED, "Sign in cancelled"));
            setResult(RESULT_CANCELED, data);
        } else {
            Intent request = getIntent();
            String idToken = null;
            if (request.getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false)) {
                idToken = idToken(request.getStringExtra(EXTRA_SERVER_CLIENT_ID));
            }
            data.putExtra("googleSignInAccount", new GoogleSignInAccount(idToken));
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static String idToken(String audience) {
        String email = System.getProperty("stub.signin.email", "user@example.com");
        String name = System.getProperty("stub.signin.name", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        String photo = System.getProperty("stub.signin.photo");
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience)
                    .put("sub", subject(email))
                    .put("email", email)
                    .put("name", name)
                    .put("iat", System.currentTimeMillis() / 1000);
            if (photo != null) {
                claims.put("picture", photo);
            }
            return encode(header) + "." + encode(claims) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stable 21-digit account id for the email. */
    private static String subject(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            return "1" + String.format(Locale.ROOT, "%020d", new BigInteger(1, digest).mod(BigInteger.TEN.pow(20)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject part) {
        return Base64.encodeToString(part.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
