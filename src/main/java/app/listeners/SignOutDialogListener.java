/*
 * Runs on the dialog's positive button; after both sign-outs it replaces the whole activity stack
 * with Signup_activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.jalletra.arzoo.Activities.SettingsActivity;
import com.jalletra.arzoo.Activities.Signup_activity;

import app.animation.BaseTask;
import app.assets.ConfirmDialog;

/**
 * "Yes" of the Logout confirmation: signs out of Firebase and of the fragment's Google client,
 * forgets the loaded SyncState and opens the sign-in screen as a new task.
 */
public final class SignOutDialogListener implements DialogInterface.OnClickListener {

    public final SettingsActivity.SettingsHeaderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConfirmDialog.lastMessage = "";
        FirebaseAuth.getInstance().signOut();
        fragment.signInClient.signOut();
        // Clearing the cached state makes PurchaseViewModel.startRefresh load it again instead of
        // reusing the signed-out user's state.
        BaseTask.currentState = null;
        // The fragment must still be attached, since the activity is used without a null check.
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(activity, Signup_activity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so Back cannot
        // return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public SignOutDialogListener(SettingsActivity.SettingsHeaderFragment settingsHeaderFragment) {
        this.fragment = settingsHeaderFragment;
    }
}
