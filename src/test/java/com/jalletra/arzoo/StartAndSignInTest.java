/*
 * Drives the launcher, the sign-in screen, the notification receiver, push setup and the catalogue
 * toolbar under Robolectric, and asserts where each one routes and what it shows. Each test sets
 * up its case before it builds an activity: system properties such as arcore.unsupported and
 * stub.signin.cancel, the shadow's active network and the signed-in user. It then advances the
 * main looper with idle and reads the next started intent off the activity's shadow to see the
 * route. shownDialog and texts check a dialog by the visible text it carries, button labels
 * included, rather than by its class.
 */
package com.jalletra.arzoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.Activities.MainActivity;
import com.jalletra.arzoo.Activities.Signup_activity;
import com.jalletra.arzoo.Creator.NotificationCreator;
import com.jalletra.arzoo.Creator.myFCM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.assets.ConfirmDialog;
import fileserver.AssetServer;

/** Start and route, Google sign-in, notification, push setup, account picture; routing and dialog rules. */
public class StartAndSignInTest extends RobolectricBase {

    /** Online with ARCore the launcher routes after 750 ms; without ARCore Continue routes; offline Retry asks again. */
    @Test
    public void startRoutesOrExplainsWhyNot() throws Exception {
        // No user is signed in and the default network is up, so this launch heads for the sign-up
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing has started after 700 ms, and it has after 800 ms, so the route fires between
        // the two, at the 750 ms delay the test's summary names.
        idle(700);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(100);
        Signup_activity signup = follow(main, Signup_activity.class);
        // The launcher finishes itself once it has routed.
        assertTrue(main.isFinishing());
        assertEquals(View.VISIBLE, signup.findViewById(R.id.sign_in_button).getVisibility());

        // Set before the next build, because the ARCore check runs during setup; the dialog is up
        // without any idling.
        System.setProperty("arcore.unsupported", "true");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = shownDialog("No AR-core support", "Continue");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1800 ms after Continue is enough for the route; routingFollowsUserArSupportAndNetwork
        // pins this delay between 1700 and 1800 ms.
        idle(1800);
        follow(main, Signup_activity.class);

        // A null active NetworkInfo means no network at all.
        setNetwork(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = shownDialog("Alert", "Retry");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry while still offline closes the first alert and shows a new one: assertNotSame
        // proves it is a new dialog instance, not the old one left up.
        idle(2000);
        assertNotSame(dialog, shownDialog("Alert", "Retry"));
        assertFalse(dialog.isShowing());
        // Offline, no screen is ever started, even after Retry.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Routing: the user decides the screen, ARCore support travels along; a half-up network counts as offline until Retry finds it up. */
    @Test
    public void routingFollowsUserArSupportAndNetwork() throws Exception {
        // A signed-in user makes the launcher go to the catalogue instead of sign-up.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(800);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArSelectionPage.class.getName(), next.getComponent().getClassName());
        // arcore.unsupported is not set here, so the extra is true; false is the default passed,
        // so the extra must really be present.
        assertTrue(next.getBooleanExtra("ArSupported", false));

        System.setProperty("arcore.unsupported", "true");
        // A Wi-Fi network that is present but still CONNECTING is not connected, so the launcher
        // must show the offline alert instead of routing.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = shownDialog("Alert", "Retry");
        // The network becomes CONNECTED before Retry is pressed, so the retry finds it up and
        // moves on to the ARCore check, which fails because of the property set above.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        dialog = shownDialog("No AR-core support", "Continue");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing has started 1700 ms after Continue, and the route is there 100 ms later, so the
        // delay lies between 1700 and 1800 ms.
        idle(1700);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(100);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArSelectionPage.class.getName(), next.getComponent().getClassName());
        // true is the default passed here, so a false result proves the extra was written as
        // false.
        assertFalse(next.getBooleanExtra("ArSupported", true));
        assertTrue(main.isFinishing());
    }

    /** ConfirmDialog shows a message once while it is up; after dismiss or cancel the same message shows again. */
    @Test
    public void confirmDialogShowsEachMessageOnceUntilClosed() {
        // Signup_activity only serves as a window for the dialogs.
        Activity screen = Robolectric.buildActivity(Signup_activity.class).setup().get();
        ConfirmDialog.getInstance(screen).showMessage(null, null, null, "OK", null, null, "Storage full", "Oops", true);
        // The same message while its dialog is still up is ignored: one dialog has been shown.
        ConfirmDialog.getInstance(screen).showMessage(null, null, null, "OK", null, null, "Storage full", "Oops", true);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A different message shows a second dialog even while the first is up.
        ConfirmDialog.getInstance(screen).showMessage(null, null, null, "OK", null, null, "Server down", "Oops", true);
        ConfirmDialog.getInstance(screen).showMessage(null, null, null, "OK", null, null, "Server down", "Oops", true);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // ConfirmDialog.dialog is the dialog shown last; once it is dismissed, its message can
        // show again, making three.
        ConfirmDialog.dialog.dismiss();
        // Idling lets the dismiss callbacks run before the next showMessage.
        idle(10);
        ConfirmDialog.getInstance(screen).showMessage(null, null, null, "OK", null, null, "Server down", "Oops", true);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // Cancelling frees the message just as dismissing does, making four.
        ConfirmDialog.dialog.cancel();
        idle(10);
        ConfirmDialog.getInstance(screen).showMessage(null, null, null, "OK", null, null, "Server down", "Oops", true);
        assertEquals(4, ShadowDialog.getShownDialogs().size());

        // The buttons are those of the message shown: no "No" left from the one before, and a neutral one when given.
        boolean[] later = {false};
        ConfirmDialog.getInstance(screen).showMessage(null, (d, w) -> { }, null, "Yes", "No", null, "Are you sure?", "Logout", true);
        // A "No" text gives a visible negative button.
        assertEquals(View.VISIBLE, ConfirmDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        ConfirmDialog.getInstance(screen).showMessage(null, null, (d, w) -> later[0] = true, "Update", null, "Later", "An update is ready", "Update", true);
        // A null negative text leaves the negative button GONE, so the "No" of the Logout question
        // does not carry over.
        assertEquals(View.GONE, ConfirmDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The listener passed third runs when the neutral button, here "Later", is clicked.
        ConfirmDialog.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(10);
        assertTrue(later[0]);
    }

    /** The sign-in button opens the sign-in screen; cancelled or empty results stay, an account signs in and opens the catalogue. */
    @Test
    public void googleSignInOpensCatalogue() throws Exception {
        Signup_activity signup = Robolectric.buildActivity(Signup_activity.class).setup().get();
        // With this property set, the sign-in run ends with no account.
        System.setProperty("stub.signin.cancel", "true");
        Intent request = signInThroughHub(signup);
        // A result without data (the screen killed) counts as failed too.
        shadowOf(signup).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle(100);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(signup.isFinishing());
        assertNull(shadowOf(signup).getNextStartedActivity());

        // Cleared so that the next run through the sign-in screen yields an account.
        System.clearProperty("stub.signin.cancel");
        signInThroughHub(signup);
        idle(100);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The account gives a non-empty uid, and the sign-up screen finishes and routes to the
        // catalogue.
        assertTrue(user.getUid().length() > 0);
        assertTrue(signup.isFinishing());
        follow(signup, ArSelectionPage.class);

        // Signed in already: the screen goes straight on.
        Signup_activity again = Robolectric.buildActivity(Signup_activity.class).setup().get();
        // On setup alone, with no idling, the screen routes at once when a user is already signed
        // in.
        assertEquals(ArSelectionPage.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing()); // Back does not return to a sign-in screen
    }

    /** A broadcast to NotificationCreator posts notification 2000 on channel 1010, opening the catalogue. */
    @Test
    public void broadcastPostsNotificationOpeningCatalogue() {
        Context context = RuntimeEnvironment.getApplication();
        // Delivered as Android delivers to a receiver declared in the manifest (Robolectric only routes filtered ones).
        new NotificationCreator().onReceive(context, new Intent(context, NotificationCreator.class));
        // A second broadcast replaces notification 2000 rather than adding another, so the manager
        // still holds one.
        new NotificationCreator().onReceive(context, new Intent(context, NotificationCreator.class));
        idle(10);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        // The receiver creates channel "1010" itself before it posts.
        assertNotNull(manager.getNotificationChannel("1010"));
        Notification notification = shadowOf(manager).getNotification(2000);
        assertEquals("1010", notification.getChannelId());
        assertEquals("Hey! Whats up", shadowOf(notification).getContentTitle());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent is an activity PendingIntent, so tapping the notification opens a
        // screen and does not send a broadcast.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(ArSelectionPage.class.getName(), open.getComponent().getClassName());
    }

    /** myFCM fetches the token and turns messaging auto-init and analytics collection on. */
    @Test
    public void pushSetupEnablesAutoInitAndAnalytics() {
        Context context = RuntimeEnvironment.getApplication();
        // Reset to null so that the TRUE checked at the end can only have been set by myFCM.
        FirebaseAnalytics.getInstance(context).measurementClient.collectionEnabled = null;
        SharedPreferences messaging = context.getSharedPreferences("com.google.firebase.messaging", 0);
        // auto_init is absent before, so finding it true afterwards proves the constructor wrote
        // it.
        assertFalse(messaging.contains("auto_init"));
        // The constructor alone does the setup; idling lets its asynchronous callbacks store the
        // token.
        new myFCM(context);
        idle(10);
        assertTrue(messaging.getBoolean("auto_init", false));
        assertTrue(messaging.getString("token", "").length() > 0);
        assertEquals(Boolean.TRUE, FirebaseAnalytics.getInstance(context).measurementClient.collectionEnabled);
    }

    /** The toolbar shows the user's photo (from the file server), or the cat without one. */
    @Test
    public void toolbarShowsPhotoOrCat() throws Exception {
        // start returns the server's base address, and the category image's path is appended to
        // it.
        String photo = AssetServer.start() + "Categories/Planets_V1.png";
        // The current user is set directly, with that image as its photo.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser(UID, Uri.parse(photo));
        Bitmap shown = accountPicture();
        Bitmap file = BitmapFactory.decodeFile("stubs/files/Categories/Planets_V1.png");
        // The top-left pixels must match, and the file's pixel at (32, 32) must match the middle
        // of the shown bitmap, so the check still holds when the shown picture is scaled.
        assertEquals(file.getPixel(0, 0), shown.getPixel(0, 0));
        assertEquals(file.getPixel(32, 32), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Robolectric describes a bitmap by where it came from, so a picture decoded from the
        // download does not mention the cat drawable.
        assertFalse(shadowOf(shown).getDescription().contains("drawable/cat"));

        // The user from signIn is expected to show the cat drawable.
        signIn();
        assertTrue(shadowOf(accountPicture()).getDescription().contains("drawable/cat"));
    }

    /**
     * Builds a fresh catalogue page and returns the account image's bitmap once the picture has
     * loaded.
     */
    private static Bitmap accountPicture() throws Exception {
        ArSelectionPage page = Robolectric.buildActivity(ArSelectionPage.class).setup().get();
        ImageView image = page.findViewById(R.id.Account_image);
        // The picture loads asynchronously, so this polls until the ImageView holds a
        // BitmapDrawable; before that, the cast below could fail.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Presses the sign-in button and runs the sign-in screen on the intent it started, handing its result back. */
    private static Intent signInThroughHub(Signup_activity signup) {
        // Runs the whole sign-in round: the button starts SignInHubActivity, the hub is built on
        // that same intent, and it finishes at once.
        signup.findViewById(R.id.sign_in_button).performClick();
        Intent request = shadowOf(signup).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), request.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request).setup().get();
        assertTrue(hub.isFinishing());
        // The hub's result code and intent go back to the sign-up screen as its activity result;
        // the request is returned so that a caller can deliver a further result.
        shadowOf(signup).receiveResult(request, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        return request;
    }

    private static void setNetwork(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the active NetworkInfo that the app's connectivity checks read; null means no
        // network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** The dialog on screen, checked to show the title and button. */
    private static AlertDialog shownDialog(String title, String button) {
        // The latest dialog may be an older one still on screen, so it is checked to be showing
        // and to carry the expected texts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String texts = texts(dialog.getWindow().getDecorView(), new StringBuilder()).toString();
        // The brackets make each check match a whole TextView text, so "Alert" does not match
        // inside a longer text; on failure, the message lists every text found.
        assertTrue(texts, texts.contains("[" + title + "]") && texts.contains("[" + button + "]"));
        return (AlertDialog) dialog;
    }

    /**
     * Walks the view tree depth first and appends the text of each VISIBLE TextView, buttons
     * included, in brackets and in tree order.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            texts(((ViewGroup) view).getChildAt(n), out);
        }
        return out;
    }
}
