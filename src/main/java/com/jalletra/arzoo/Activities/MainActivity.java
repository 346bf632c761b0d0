/*
 * Acts as the launch screen. It initialises Firebase, reads the signed-in user, and on every
 * onStart checks ARCore availability. checkArAvailability polls until the answer is no longer
 * transient, records arSupported, and then calls showConnectionDialog. With a network and AR
 * support, MainActivityStartTask runs after 750 ms; with a network but no AR support, a Continue
 * dialog uses DelayedRestartListener; with no network, a Retry dialog repeats the connection
 * check.
 */
package com.jalletra.arzoo.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.jalletra.arzoo.R;
import com.google.ar.core.ArCoreApk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.assets.ConfirmDialog;
import app.listeners.DelayedRestartListener;
import app.listeners.MainActivityStartTask;
import app.listeners.MainDialogDismissListener;


public class MainActivity extends AppCompatActivity {

    public FirebaseUser firebaseUser;
    public ArCoreApk arCoreApk;
    public DialogInterface.OnClickListener continueListener, retryListener;
    /**
     * A boxed Boolean that stays null until checkArAvailability sets it; showConnectionDialog
     * unboxes it, so it must be set first.
     */
    public Boolean arSupported;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseApp.initializeApp(this);
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

    }

    /**
     * While ARCore reports a transient state, the check posts itself again after 200 ms. Once the
     * answer is final, supported sets arSupported to true and any other result sets it to false,
     * and both continue to showConnectionDialog.
     */
    public void checkArAvailability() {
        arCoreApk = ArCoreApk.getInstance();
        ArCoreApk.Availability availability = arCoreApk.checkAvailability(getApplicationContext());
        if (availability.isTransient()) {
            // Re-query at 5Hz.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkArAvailability();

                }
            }, 200);
        } else if (availability.isSupported()) {
            arSupported = true;
            showConnectionDialog();
        } else { // Unsupported or unknown.
            arSupported = false;
            showConnectionDialog();
        }
    }

    /**
     * Builds the dialog for the current network state. The only path that skips the dialog is
     * connected with AR supported, which starts the next step after 750 ms.
     */
    public void showConnectionDialog() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        String buttonText, negativeText = null;
        String message;
        String title;
        DialogInterface.OnClickListener buttonListener, negativeListener = null;
        // Both listeners are rebuilt on each call, and the offline branch replaces retryListener
        // with its own instance.
        retryListener = new MainDialogDismissListener(this);
        continueListener = new DelayedRestartListener(this);
        // The active network must exist, be available and be connected; a null active network
        // counts as offline.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            if (arSupported) {
                new Handler().postDelayed(new MainActivityStartTask(this), 750);
                return;
            } else {
                buttonText = "Continue";
                buttonListener = continueListener;
                message = "Your device does not support AR-core. you can view models in 3d space by clicking continue";
                title = "No AR-core support";
            }
        } else {
            // Retry clears ConfirmDialog.lastMessage and re-runs only the connection check,
            // keeping the arSupported value found earlier.
            retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfirmDialog.lastMessage = "";
                    showConnectionDialog();
                }
            };
            buttonListener = retryListener;
            buttonText = "Retry";
            message = "Connect to a active internet connection";
            title = "Alert";
        }
        ConfirmDialog.getInstance(this).showMessage(buttonListener, negativeListener, null, buttonText, negativeText, null, message, title, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ARCore check re-runs every time the activity becomes visible, so returning to this
        // screen repeats the whole flow.
        checkArAvailability();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        ConfirmDialog.lastMessage = "";

    }
}
