// Stand-in for Firebase's FirebaseOptions, written for this project's callers.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    /** The project id: the app's string resource "project_id", or null when it has none. */
    public final String projectId;

    private FirebaseOptions(String projectId) {
        this.projectId = projectId;
    }

    public static FirebaseOptions fromResources(Context context) {
        int id = context.getResources().getIdentifier("project_id", "string", context.getPackageName());
        // This always gives options, whereas Firebase gives null when the resources lack
        // google_app_id.
        return new FirebaseOptions(id == 0 ? null : context.getString(id));
    }
}
