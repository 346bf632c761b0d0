// Stand-in for Play Core's review service client, written for this project's callers.
package com.google.android.play.core.review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

/** Reaches the store's review service for one app. */
public class ReviewService {
    /** The review log. */
    public static final Logger logger = new Logger("ReviewService");

    /** The connection to the review service; requests run through it. */
    public final Connection connection = new Connection();
    /** The app's package name. */
    public final String packageName;
    final Context context;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        /** Logs String.format(format, args) at the given android.util.Log priority. */
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, tag, String.format(Locale.US, format, args));
        }
    }

    /** The service answers requests asynchronously, on the main thread. */
    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void send(ReviewInfoRequest request) {
            handler.post(request);
        }
    }
}
