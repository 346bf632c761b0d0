// Stand-in for Firebase Functions' HttpsCallOptions, written for this project's callers.
package com.google.firebase.functions;

/** Options of one call; the stand-in's calls have none to set. */
public class HttpsCallOptions {
}
