// Stand-in for Google Play services' GoogleSignInOptions, written for this project's callers.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import d.f.b.b.b.a.e.c.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a Google sign-in asks for. */
public class GoogleSignInOptions {
    /** The OpenID scope. */
    public static final Scope o = new Scope("openid");
    /** The basic profile scope. */
    public static final Scope p = new Scope("profile");
    /** The games-lite scope, dropped when the full games scope is asked for. */
    public static final Scope q = new Scope("https://www.googleapis.com/auth/games_lite");
    /** The games scope. */
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games");
    /** DEFAULT_SIGN_IN: the user's id and basic profile. */
    public static final GoogleSignInOptions s = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(p)), null,
            false, false, false, null, null, new HashMap<Integer, a_2>(), null);

    /** Scopes. */
    public final ArrayList<Scope> e;
    /** The account to sign in with, or null to let the user pick. */
    public final Account f;
    /** Whether an id token is asked for. */
    public final boolean g;
    /** Whether a server auth code is asked for. */
    public final boolean h;
    /** Whether the auth code must allow a refresh token. */
    public final boolean i;
    /** The server client id (the id token's audience). */
    public final String j;
    /** Hosted domain. */
    public final String k;
    /** Extensions. */
    public final ArrayList<a_2> l;
    /** Log session id. */
    public final String m_2;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, a_2> extensions, String logSessionId) {
        this.e = scopes;
        this.f = account;
        this.g = idTokenRequested;
        this.h = serverAuthCodeRequested;
        this.i = forceCodeForRefreshToken;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = new ArrayList<>(extensions.values());
        this.m_2 = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, a_2> L(List<a_2> extensions) {
        HashMap<Integer, a_2> byType = new HashMap<>();
        if (extensions != null) {
            for (a_2 extension : extensions) {
                byType.put(extension.a, extension);
            }
        }
        return byType;
    }
}
