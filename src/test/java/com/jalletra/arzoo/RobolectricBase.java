/*
 * Shared set-up for the Robolectric tests. Before each test it starts the asset server, clears the
 * system properties tests set, signs out, deletes the users node, and resets static state in
 * BaseTask and ConfirmDialog, so no test sees another's leftovers. After each test the server is
 * started again, because tests stop it. The helpers sign a user in, advance the main looper, poll
 * a condition while background threads work, and start an activity that another one launched.
 */
package com.jalletra.arzoo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.animation.BaseTask;
import app.assets.ConfirmDialog;
import fileserver.AssetServer;

/** Shared set-up: the stand-in servers run, and each test starts signed out with no user records. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {
    /**
     * The uid signIn gives the user; tests read and write the record at users/ plus this value.
     */
    public static final String UID = "uid-test";

    @Before
    public void startStandIns() {
        AssetServer.start();
        // Tests set these properties to change app behaviour; statics survive between tests in one
        // JVM, so they and the fields below must be reset here.
        System.clearProperty("arcore.unsupported");
        System.clearProperty("stub.signin.cancel");
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference("users").setValue(null);
        BaseTask.currentState = null;
        ConfirmDialog.lastMessage = "";
        ConfirmDialog.instance = null;
        ConfirmDialog.dialog = null;
        // lifecycle's default factory keeps the first test's Application; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // As Android does when the process starts: the manifest's provider makes the Firebase app.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.jalletra.arzoo.firebaseinitprovider");
    }

    @After
    public void restoreServer() {
        AssetServer.start();
    }

    /** Signs a user in the way Signup_activity leaves it: a current Firebase user. */
    public static void signIn() {
        // Sets the current user directly, with no sign-in flow, so code reading getCurrentUser
        // sees this uid.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser(UID, null);
    }

    /** Runs the main looper (and its clock) until the condition holds, while background threads work. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 50 ms looper time and a 10 ms real sleep: up to 25 s of looper time and
        // about 5 s of real time before failing. The condition is checked after each idle, and the
        // sleep gives background threads real time.
        for (int n = 0; n < 500; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by millis, running every task that falls due, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first so that a missing start fails with a message instead of a
        // NullPointerException.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // The activity is built with the intent it was started with, so its extras reach it; setup
        // runs it through create to resume.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }
}
