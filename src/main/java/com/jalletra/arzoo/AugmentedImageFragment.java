package com.jalletra.arzoo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.ux.ArFragment;

import app.ui.SnackbarHolder;
import app.ui.SnackbarRunnable;

/**
 * AR fragment that looks for horizontal planes without drawing them, with a focus mode taken from
 * preferences.
 */
public class AugmentedImageFragment extends ArFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String openGlVersionString = manager.getDeviceConfigurationInfo().getGlEsVersion();
        // getGlEsVersion returns text such as "3.2", so it is parsed as a number. Below 2.0 the
        // error is shown in a snackbar posted to the UI thread.
        if (Double.parseDouble(openGlVersionString) < 2.0) {
            Log.e("AugmentedImageFragment", "Sceneform requires OpenGL ES 2.0 or later");

            String error = "Sceneform requires OpenGL ES 2.0 or later";
            SnackbarHolder holder = SnackbarHolder.INSTANCE;
            Activity activity = getActivity();
            activity.runOnUiThread(new SnackbarRunnable(holder, activity, error, SnackbarHolder.Action.FINISH));

        }
    }



    @Override
    public Config getSessionConfiguration(Session session) {
        Config config = super.getSessionConfiguration(session);
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL);

        /*we can change the camera configuration*/
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("AutoFocus",Context.MODE_PRIVATE);
        // Falls back to fixed focus when the preference was never stored.
        boolean isAutoFocus = sharedPreferences.getBoolean("AutoFocusFlagBool",false);
        if(isAutoFocus)
            config.setFocusMode(Config.FocusMode.AUTO);
        else
            config.setFocusMode(Config.FocusMode.FIXED);
        // The config is applied to the session here as well as returned.
        session.configure(config);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Turn off plane discovery and plane rendering
        getPlaneDiscoveryController().hide();
        // Planes are still tracked, because plane finding stays HORIZONTAL, but they are not
        // drawn.
        getArSceneView().getPlaneRenderer().setEnabled(false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        getArSceneView().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A missing camera is only printed. There is no retry.
            getArSceneView().resume();
        } catch (CameraNotAvailableException ex) {
            ex.printStackTrace();
        }
    }
}
