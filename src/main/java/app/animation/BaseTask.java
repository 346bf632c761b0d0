/*
 * Reads the signed-in user's record once from Firebase Realtime Database, turns it into a
 * SyncState held in the static currentState, and then posts onResult followed by onFinished to the
 * main thread. Each branch shown ends by calling finish, so the hooks run whether or not loading
 * worked. Only the branches that build a SyncState replace currentState. The others leave the
 * value from an earlier run, which is null before any run.
 */
package app.animation;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.model.SyncState;
import app.ui.TimeSync;

import java.util.Map;

/**
 * Loads the signed-in user's record /users/&lt;uid&gt; into {@link #currentState}, creating the
 * record with its trial start on first use, then calls onResult() and onFinished() on the main
 * thread. Subclasses override the hook they need.
 */
public class BaseTask {
    /**
     * Static, so every task and every reader share one value. It is assigned before finish is
     * called, so onResult and onFinished read the state of the run that triggered them.
     */
    public static SyncState currentState;

    public BaseTask() {
    }

    public void start() {
        FirebaseUser user = FirebaseAuth.getInstance().currentUser;
        // Without a signed-in user nothing is read and currentState keeps its old value, but the
        // hooks still run.
        if (user == null) {
            finish();
            return;
        }
        final DatabaseReference record = FirebaseDatabase.getInstance().getReference("users/" + user.getUid());
        // A single-value listener reads the record once and then detaches, so later changes to the
        // record start no further round.
        record.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                final SyncState state = new SyncState();
                if (!snapshot.exists()) {
                    // First use: the 14-day trial starts at the server's time, not the device's clock.
                    new TimeSync() {
                        @Override
                        public void onTimeReceived(long time) {
                            state.trialStart = time;
                            state.remainingDays = 14;
                            // These are the same keys, trailStart and remainingTime, that the else
                            // branch reads back, so a later start picks up the values written
                            // here.
                            record.child("trailStart").setValue(state.trialStart);
                            record.child("remainingTime").setValue(state.remainingDays);
                            currentState = state;
                            finish();
                        }

                        @Override
                        public void onFailure() {
                            // On failure nothing is written and currentState is not replaced, so
                            // the next start finds no record again and takes this first-use path
                            // once more.
                            finish();
                        }
                    };
                    return;
                } else {
                    // Firebase hands back numbers as Long or Double, so the instanceof Number
                    // checks accept either. A missing key or a value of another type leaves the
                    // field at its default. Boolean.TRUE.equals treats a missing or non-boolean
                    // flag as false.
                    Map values = (Map) snapshot.getValue();
                    state.premium = Boolean.TRUE.equals(values.get("premium"));
                    state.trialExpired = Boolean.TRUE.equals(values.get("trailExpired"));
                    if (values.get("premiumUpto") instanceof Number) {
                        state.premiumUpto = ((Number) values.get("premiumUpto")).longValue();
                    }
                    if (values.get("trailStart") instanceof Number) {
                        state.trialStart = ((Number) values.get("trailStart")).longValue();
                    }
                    if (values.get("remainingTime") instanceof Number) {
                        state.remainingDays = ((Number) values.get("remainingTime")).intValue();
                    }
                }
                currentState = state;
                finish();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read is only printed, and the hooks still run with currentState
                // unchanged.
                System.out.println("User record not loaded: " + error.getMessage());
                finish();
            }
        });
    }

    private void finish() {
        // Posting to the main looper lets subclasses touch views in their hooks whichever thread
        // called finish. onResult always runs before onFinished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResult();
                onFinished();
            }
        });
    }

    public void onResult() {
    }

    public void onFinished() {
    }
}
