/*
 * Boots the launcher, gives it two seconds of looper time, and prints either the dialog it shows
 * or the screen it routed to, with that screen's visible texts. The system properties
 * start.signedIn and arcore.unsupported choose the case and must be set before the launcher is
 * built. AssetServer runs for the whole start, since the routed screen loads from it, and it is
 * stopped at the end. For the catalogue, the print waits until every item of its grid is laid out,
 * or until an alert shows.
 */
package com.jalletra.arzoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fileserver.AssetServer;

/**
 * The start (README): boots the launcher MainActivity under Robolectric with the stand-in servers
 * running and prints the screen it reaches. Run with: mvn -B test -Dtest=StartApp
 * (-Dstart.signedIn=true starts signed in; -Darcore.unsupported=true as a device without ARCore).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AssetServer.start();
        if (Boolean.getBoolean("start.signedIn")) {
            RobolectricBase.signIn();
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds cover the 750 ms route delay of an online start.
        RobolectricBase.idle(2000);
        // A dialog is checked first: offline or without ARCore, the launcher shows one and does
        // not route.
        Dialog dialog = shownDialog();
        Intent next = shadowOf(screen).getNextStartedActivity();
        StringBuilder out = new StringBuilder("\n=== ARzoo started: " + screen.getClass().getSimpleName() + "\n");
        if (dialog != null) {
            out.append("Dialog: ").append(texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        } else if (next != null) {
            // The next screen is built from the started intent's class and with that intent, so it
            // gets the same extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // As a user waits: until the catalogue's grid is filled or an alert shows, 30 s at most.
            for (int n = 0; n < 600 && !loaded(screen); n++) {
                RobolectricBase.idle(50);
                Thread.sleep(10);
            }
            out.append("Routed to: ").append(screen.getClass().getSimpleName()).append("\nScreen: ")
                    .append(texts(screen.getWindow().getDecorView(), new StringBuilder()));
            dialog = shownDialog();
            if (dialog != null) {
                out.append("\nDialog: ").append(texts(dialog.getWindow().getDecorView(), new StringBuilder()));
            }
        }
        System.out.println(out.append("\n===\n"));
        AssetServer.stop();
    }

    /** The alert on screen, or null. */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Returns true at once for any screen other than the catalogue, or while an alert is up, so
     * the wait loop ends; for the catalogue, it waits until the adapter has items and every one
     * has a child view in the RecyclerView.
     */
    private static boolean loaded(Activity screen) {
        if (!(screen instanceof ArSelectionPage) || shownDialog() != null) {
            return true;
        }
        ArSelectionPage page = (ArSelectionPage) screen;
        return page.adapter != null && page.adapter.getItemCount() > 0 && page.recyclerView.getChildCount() == page.adapter.getItemCount();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // An invisible view ends the walk for its whole subtree, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("[").append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                texts(((ViewGroup) view).getChildAt(n), out);
            }
        }
        return out;
    }
}
