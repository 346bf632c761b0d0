/*
 * A refresh is guarded by fetching and by a generation counter: each callback compares the
 * generation captured at start with the current one and stops when stopRefresh has moved it on.
 */
package app.premium;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.animation.BaseTask;
import app.model.SyncState;
import app.ui.TimeSync;

/**
 * Keeps the user's premium/trial SyncState up to date: startRefresh() takes the user's state,
 * gets the server time and lets SubscriptionRefresher check the subscription and the trial.
 */
public class PurchaseViewModel extends ViewModel {
    /**
     * Must be set before startRefresh, since the time callback connects it without a null check.
     */
    public BillingClient billingClient;
    /** True when the refresh could not run (no connection, no time, no user state). */
    public MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    /**
     * Receives the same SyncState as purchaseState.state.
     */
    public MutableLiveData<SyncState> itemLiveData = new MutableLiveData<>();
    public SyncState pending;
    public PurchaseState purchaseState = new PurchaseState(this);
    public boolean fetching;
    /** Raised by stopRefresh so that a refresh still under way goes no further. */
    private volatile int generation;

    public static class PurchaseState {
        public PurchaseViewModel viewModel;
        public MutableLiveData<SyncState> state = new MutableLiveData<>();
        public FirebaseUser firebaseProfile;

        public PurchaseState(PurchaseViewModel viewModel) {
            this.viewModel = viewModel;
            // Read once here; refresh reads the current user again.
            this.firebaseProfile = FirebaseAuth.getInstance().currentUser;
        }
    }

    public void startRefresh() {
        if (fetching) {
            return;
        }
        fetching = true;
        // Example: a refresh starts at generation 0; stopRefresh makes it 1, so a late callback
        // sees 0 != 1 and returns.
        final int run = generation;
        if (BaseTask.currentState != null) {
            // A cached state is reused; SignOutDialogListener nulls it so the next user's state is
            // loaded.
            refresh(run, BaseTask.currentState);
        } else {
            new BaseTask() {
                @Override
                public void onFinished() {
                    if (run == generation) {
                        refresh(run, BaseTask.currentState);
                    }
                }
            }.start();
        }
    }

    private void refresh(final int run, SyncState syncState) {
        purchaseState.firebaseProfile = FirebaseAuth.getInstance().currentUser;
        if (syncState == null || purchaseState.firebaseProfile == null) {
            fetching = false;
            // postValue works from any thread, while the setValue calls below need the main
            // thread.
            loadingVisible.postValue(true);
            return;
        }
        purchaseState.state.setValue(syncState);
        itemLiveData.setValue(syncState);
        new TimeSync() {
            @Override
            public void onTimeReceived(long time) {
                if (run != generation) {
                    return;
                }
                // SubscriptionRefresher receives the shared PurchaseState, the server time and an
                // empty one-element results holder, and serves as the billing connection listener.
                billingClient.startConnection(new SubscriptionRefresher(purchaseState, new Purchase.PurchasesResult[1], time));
            }

            @Override
            public void onFailure() {
                if (run != generation) {
                    return;
                }
                fetching = false;
                loadingVisible.postValue(true);
            }
        };
    }

    public void stopRefresh() {
        // volatile makes the new value visible to callbacks on other threads.
        generation++;
        // Cleared so a new startRefresh can begin at once.
        fetching = false;
    }
}
