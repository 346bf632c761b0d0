/*
 * Checks SettingsActivity, Banner, BaseTask and ArSelectionPage against the user record under
 * users/UID in the database. seedUser writes a trial start some days back and a stored days-left
 * count, and stored reads a field back by running the looper after a single-value listener. row
 * scrolls the preference list to a key and returns its bound view, which press clicks and rowTitle
 * reads. The other helpers answer the ConfirmDialog and open an AugmentedReality viewer to read
 * its AR session's focus mode.
 */
package com.jalletra.arzoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.ar.core.Config;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.Activities.AugmentedReality;
import com.jalletra.arzoo.Activities.Banner;
import com.jalletra.arzoo.Activities.PrivacyPolicy;
import com.jalletra.arzoo.Activities.SettingsActivity;
import com.jalletra.arzoo.Activities.Signup_activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.animation.BaseTask;
import app.assets.ConfirmDialog;
import app.listeners.BannerPresenter;
import app.model.FileInfo;

/** Settings, buying premium, trial and subscription state, review request, update check. */
public class SettingsAndPremiumTest extends RobolectricBase {
    /**
     * Milliseconds in one day, 86,400,000, used to place the trial start in the past.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Test
    public void everySettingDoesItsJob() throws Exception {
        seedUser(2.5, 12);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The title is waited for because the record is read asynchronously. A start 2.5 days back
        // is 2 whole days, and 14 - 2 = 12.
        waitFor(() -> "Trail time left :12 day(s)".equals(rowTitle(settings, "Trailkey")));

        press(settings, "privacy_policy");
        PrivacyPolicy policy = follow(settings, PrivacyPolicy.class);
        // Only that the policy page's WebView loaded some URL is checked, not which one.
        assertNotNull(shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());

        press(settings, "share");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the app's package id as a query parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.jalletra.arzoo"));

        // The switch sets the focus mode the AR camera is configured with; off again, fixed focus.
        press(settings, "autofocus");
        // Each call builds a new viewer, so the focus mode reflects the setting as it stands when
        // that viewer is created.
        assertEquals(Config.FocusMode.AUTO, arCameraFocus());
        press(settings, "autofocus");
        assertEquals(Config.FocusMode.FIXED, arCameraFocus());

        press(settings, "update");
        // The update check answers with a toast; with no update available it reads Up to date!.
        waitFor(() -> "Up to date!".equals(ShadowToast.getTextOfLatestToast()));

        // Logout: "No" keeps the user signed in; asked again, "Yes" signs out back to sign-in.
        press(settings, "account_logout");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        press(settings, "account_logout");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Settings finishes itself on logout, and the next activity it started must be
        // Signup_activity.
        assertTrue(settings.isFinishing());
        Signup_activity signup = follow(settings, Signup_activity.class);
        assertFalse(signup.isFinishing());
    }

    @Test
    public void trialCountsDownFromItsStartExpiresAfter14DaysAndGatesPremium() throws Exception {
        // Stored five days ago; the refresh counts the days left from the trial start.
        seedUser(5.1, 14);
        SettingsActivity settings = openSettings();
        // Integral numbers come back from the database as Long. A start 5.1 days back is 5 whole
        // days, and 14 - 5 = 9.
        waitFor(() -> Long.valueOf(9).equals(stored("remainingTime")));
        waitFor(() -> "Trail time left :9 day(s)".equals(rowTitle(settings, "Trailkey"))); // on this same open
        press(settings, "Premium");
        // While the trial runs, Premium only shows a toast and starts nothing.
        assertEquals("Trail not yet expired!", ShadowToast.getTextOfLatestToast());

        // Last day of the trial.
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/trailStart").setValue(System.currentTimeMillis() - (long) (13.9 * DAY));
        // 13.9 days back is 13 whole days, so 14 - 13 = 1 day left.
        openSettings();
        waitFor(() -> Long.valueOf(1).equals(stored("remainingTime")));
        // trailExpired is not written while any day is left.
        assertNull(stored("trailExpired"));

        // Day 14: expired, written back, shown, and Premium opens the Banner. A premium flag in the
        // record without a subscription in billing is taken back.
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/trailStart").setValue(System.currentTimeMillis() - (long) (14.05 * DAY));
        // Set just before opening so the test can see it taken back to false.
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/premium").setValue(true);
        SettingsActivity expired = openSettings();
        waitFor(() -> Boolean.TRUE.equals(stored("trailExpired")) && Boolean.FALSE.equals(stored("premium")));
        waitFor(() -> "Trail time ended".equals(rowTitle(expired, "Trailkey")));
        press(expired, "Premium");
        follow(expired, Banner.class);
    }

    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "app.animation") // BaseTask reads Robolectric's device clock, set in 1970
    public void firstUseStartsTheTrialAtTheServersTime() throws Exception {
        signIn();
        // Read before the task starts; trialStart at or after it shows the start came from the
        // current time, not from the device clock set in 1970.
        long now = System.currentTimeMillis();
        new BaseTask().start();
        waitFor(() -> BaseTask.currentState != null);
        // A first use gets the full 14 days.
        assertEquals(14, BaseTask.currentState.remainingDays);
        assertTrue(BaseTask.currentState.trialStart >= now);
        // The same start time is written to the record as trailStart.
        assertEquals(BaseTask.currentState.trialStart, stored("trailStart"));
    }

    @Test
    public void bannerBuyFlowEndsUnpaidAndAPurchaseUpdateIsAcknowledgedThenRefreshed() throws Exception {
        // Started 14.5 days back, so the trial has ended and Banner offers the purchase.
        seedUser(14.5, 1);
        Banner banner = Robolectric.buildActivity(Banner.class).setup().get();
        // The whole record, kept to show that the unpaid flow changes nothing.
        Object before = stored("");
        banner.buyCard.performClick();
        waitFor(() -> shadowOf(banner).peekNextStartedActivity() != null);
        // Following starts the billing activity, whose flow ends without a purchase.
        follow(banner, ProxyBillingActivity.class);
        idle(500);
        assertEquals(View.VISIBLE, banner.buyCard.getVisibility());
        assertFalse(banner.isFinishing());
        assertEquals(before, stored(""));

        // A purchase update as billing delivers it to the buy card's manager: the pending purchase is
        // left alone, the bought one is acknowledged and the subscription state refreshed.
        BannerPresenter manager = new BannerPresenter(banner, banner);
        BillingClientImpl client = (BillingClientImpl) manager.billingClient;
        // Purchase updates are delivered only after the client is connected.
        waitFor(client::isReady);
        final List<BillingResult> acknowledged = new ArrayList<>();
        // Collects the result of each acknowledgement the presenter sends.
        manager.logListener = acknowledged::add;
        Purchase pending = new Purchase("{\"productId\":\"premium_product\",\"purchaseState\":4,"
                + "\"purchaseToken\":\"tok-pending\",\"acknowledged\":false}", "sig");
        Purchase bought = new Purchase("{\"productId\":\"premium_product\",\"purchaseState\":1,"
                + "\"purchaseToken\":\"tok-bought\",\"acknowledged\":false}", "sig");
        // Delivered straight to the listener the client registered, the way billing reports
        // purchases.
        client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.ok, Arrays.asList(pending, bought));
        assertEquals("Restart app to update purchase", ShadowToast.getTextOfLatestToast());
        assertEquals("Updating Purchase", banner.titleText.getText().toString());
        // Only the bought purchase leads to an acknowledgement, and the banner then finishes.
        waitFor(() -> acknowledged.size() == 1 && banner.isFinishing());
        waitFor(() -> Boolean.TRUE.equals(stored("trailExpired")));
        // Billing answered the one acknowledgement (it owns no such purchase) and, owning no
        // subscription, grants no premium.
        assertEquals(1, acknowledged.size());
        assertEquals(8, acknowledged.get(0).responseCode);
        // No premium field is ever written, since billing reports no subscription.
        assertNull(stored("premium"));
    }

    @Test
    public void selectionPageAsksForAReviewOnceAfterTenMinutesAndChecksForUpdates() throws Exception {
        signIn();
        SharedPreferences usage = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Activities.ArSelectionPage", Context.MODE_PRIVATE);
        // Nine minutes of stored usage: just under the ten that trigger the review request.
        usage.edit().putLong("elapsedtime", TimeUnit.MINUTES.toMillis(9)).commit();
        ActivityController<ArSelectionPage> early = Robolectric.buildActivity(ArSelectionPage.class).setup();
        idle(1000);
        // Under ten minutes no review; no update is available, so nothing is started.
        assertNull(shadowOf(early.get()).peekNextStartedActivity());
        // Neither an activity start nor an IntentSender request: no review flow and no update
        // flow.
        assertNull(shadowOf(early.get()).getLastIntentSenderRequest());
        shadowOf(early.get()).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(early.get()).getNextStartedActivity().getComponent().getClassName());
        // Usage counts only while the page is shown: the time away from it adds nothing.
        early.pause();
        // Pausing stores the time shown so far; the next 600 ms pass with the page away.
        long shown = usage.getLong("elapsedtime", 0);
        Thread.sleep(600);
        early.resume().pause();
        // Resume then pause adds less than the 600 ms spent away, so only time on screen is
        // counted.
        assertTrue(usage.getLong("elapsedtime", 0) - shown < 600);
        early.stop().destroy();

        // Ten minutes reaches the threshold, so this page starts the review flow.
        usage.edit().putLong("elapsedtime", TimeUnit.MINUTES.toMillis(10)).commit();
        ActivityController<ArSelectionPage> later = Robolectric.buildActivity(ArSelectionPage.class).setup();
        waitFor(() -> shadowOf(later.get()).peekNextStartedActivity() != null);
        // The review request is shown through PlayCoreDialogWrapperActivity.
        follow(later.get(), PlayCoreDialogWrapperActivity.class);
        // reviewAsked is saved so the request is made once.
        waitFor(() -> usage.getBoolean("reviewAsked", false));
        later.pause().stop().destroy();

        ActivityController<ArSelectionPage> again = Robolectric.buildActivity(ArSelectionPage.class).setup();
        idle(1000);
        // With reviewAsked saved, a later page starts nothing even with ten minutes stored.
        assertNull(shadowOf(again.get()).peekNextStartedActivity());
    }

    /** The user's record as the app keeps it: trial started daysAgo days ago, daysLeft as last stored. */
    private static void seedUser(double daysAgo, int daysLeft) {
        signIn();
        Map<String, Object> user = new HashMap<>();
        // Replaces the whole record with these two fields; for example 5.1 days gives a start
        // 440,640,000 ms before now.
        user.put("trailStart", System.currentTimeMillis() - (long) (daysAgo * DAY));
        user.put("remainingTime", daysLeft);
        FirebaseDatabase.getInstance().getReference("users/" + UID).setValue(user);
    }

    private static SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The value stored under the user's record (field "" = the whole record). */
    private static Object stored(String field) {
        // A one-element array lets the listener hand the value back to this method.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference("users/" + UID + "/" + field).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // One millisecond of looper time lets the callback run; value[0] stays null if the field
        // is absent or the callback has not arrived.
        idle(1);
        return value[0];
    }

    /** The settings row of a preference, as the list shows it. */
    private static View row(SettingsActivity settings, String key) {
        // The settings fragment is the one hosted in the R.id.settings container.
        PreferenceFragmentCompat header = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        RecyclerView list = header.getListView();
        // Finds the key's adapter position through the preference adapter's callback interface.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // Scrolling and idling binds the row, since findViewHolderForAdapterPosition finds no
        // holder for a row that is not laid out.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void press(SettingsActivity settings, String key) {
        // The idle lets work posted by the click handler run before the test goes on.
        row(settings, key).performClick();
        idle(100);
    }

    private static void answer(int button) {
        // Presses a button on the dialog ConfirmDialog last showed; RobolectricBase clears this
        // field before each test.
        ConfirmDialog.dialog.getButton(button).performClick();
        idle(100);
    }

    private static String rowTitle(SettingsActivity settings, String key) {
        return ((TextView) row(settings, key).findViewById(android.R.id.title)).getText().toString();
    }

    /** The focus mode an AR viewer's camera session is configured with. */
    private static Config.FocusMode arCameraFocus() {
        // Gives Robolectric's camera a device 0 and a 720p recording profile for the viewer to
        // find when it is created.
        Camera.CameraInfo back = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(10, 2, 2, 30, 10_000_000, 2, 1280, 720, 3, 96000, 44100, 1));
        // An empty asset list and a SubCategory: the extras the viewer reads from its intent.
        Intent intent = new Intent().putExtra("AssetList", new ArrayList<FileInfo>()).putExtra("SubCategory", "Animals");
        // Only created, not resumed; the session configuration is read right after creation.
        AugmentedReality viewer = Robolectric.buildActivity(AugmentedReality.class, intent).create().get();
        return viewer.arFragment.getArSceneView().getSession().getConfig().getFocusMode();
    }
}
