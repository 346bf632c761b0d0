/*
 * Billing-connection callback that, once setup finishes, synchronously fetches the user's
 * subscription purchases and reconciles the premium flag and trial countdown in the view model's
 * SyncState with the Firebase user record. Each change is written to Firebase, applied to the same
 * SyncState object and posted through itemLiveData. The constructor's timeMillis is the single
 * "now" used for both the 30-day premium window and the 14-day trial.
 */
package app.premium;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesQuery;

import app.model.SyncState;
import app.ui.PremiumUpdater;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SubscriptionRefresher implements BillingClientStateListener {
  public final PurchaseViewModel.PurchaseState state;
  /**
   * Single-slot array shared with the caller; slot 0 receives the query result.
   */
  public final Purchase.PurchasesResult[] results;
  public final long timeMillis;

  public SubscriptionRefresher(PurchaseViewModel.PurchaseState state, Purchase.PurchasesResult[] results, long timeMillis) {
    this.state = state;
    this.results = results;
    this.timeMillis = timeMillis;
  }

  @Override public void onBillingServiceDisconnected() {
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {

    // The history query's result isn't awaited; the purchase query below runs on its own.
    state.viewModel.billingClient.queryPurchaseHistoryAsync("subs", new EmptyPurchaseListener());

    // Query the subscription purchases synchronously, waiting at most five seconds
    BillingClientImpl client = (BillingClientImpl) state.viewModel.billingClient;
    Purchase.PurchasesResult purchasesResult;
    // Every failure branch produces a PurchasesResult whose purchase list is null.
    if (!client.isReady()) {
      purchasesResult = new Purchase.PurchasesResult(BillingResults.serviceDisconnected, null);
    } else if (TextUtils.isEmpty("subs")) {
      BillingHelper.logWarn("BillingClient", "Please provide a valid SKU type.");
      purchasesResult = new Purchase.PurchasesResult(BillingResults.emptySkuType, null);
    } else {
      // The query is submitted with a 5000 ms limit and get waits the same 5000 ms. A timeout or
      // cancellation becomes serviceTimeout; any other exception becomes internalError.
      Future future = client.submit(new PurchasesQuery(client, "subs"), 5000L, null);
      try {
        purchasesResult = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
      } catch (TimeoutException | CancellationException e) {
        purchasesResult = new Purchase.PurchasesResult(BillingResults.serviceTimeout, null);
      } catch (Exception e) {
        purchasesResult = new Purchase.PurchasesResult(BillingResults.internalError, null);
      }
    }
    results[0] = purchasesResult;

    List<Purchase> subscriptions = results[0].purchasesList;
    // SyncState is mutated in place and then reposted, so observers receive the same object.
    SyncState syncState = state.state.getValue();
    state.viewModel.fetching = false;
    try {
      // An empty list means no active subscription. Premium is revoked only if it is currently
      // set, which avoids redundant writes.
      if (subscriptions.size() == 0) {
        if (syncState.premium) {
          new PremiumUpdater(state.firebaseProfile).setPremium(false);
          syncState.premium = false;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      } else {
        if (!syncState.premium) { //Subscription not active. Activating now.
          new PremiumUpdater(state.firebaseProfile).setPremium(true);
          FirebaseUser user = state.firebaseProfile;
          // The grant covers 30 days from timeMillis, which adds 2,592,000,000 ms.
          long premiumUpto = timeMillis + TimeUnit.DAYS.toMillis(30);
          FirebaseDatabase.getInstance().getReference("/users/" + user.getUid() + "/premiumUpto").setValue(premiumUpto);
          syncState.premium = true;
          syncState.premiumUpto = premiumUpto;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      }
    } catch (Exception ignore) {
      ignore.printStackTrace();
      state.viewModel.fetching = false;
    }

    try {
      // toDays truncates. For example, 3.9 elapsed days count as 3, leaving 11. Once 14 or more
      // days have passed, remaining is zero or negative.
      long remaining =
          14L - TimeUnit.MILLISECONDS.toDays(timeMillis - syncState.trialStart);

      if (remaining <= 0) {
        if (!syncState.trialExpired) {
          FirebaseUser user = state.firebaseProfile;
          FirebaseDatabase.getInstance().getReference("/users/" + user.getUid() + "/trailExpired").setValue(Boolean.TRUE);
          FirebaseDatabase.getInstance().getReference("/users/" + user.getUid() + "/remainingTime").setValue(0);
          syncState.trialExpired = true;
          syncState.remainingDays = 0;
          state.viewModel.itemLiveData.postValue(syncState);
        }
        // Premium granted just above survives this check, because its premiumUpto lies 30 days
        // after timeMillis.
        if (syncState.premium && syncState.premiumUpto <= timeMillis) {
          new PremiumUpdater(state.firebaseProfile).setPremium(false);
          syncState.premium = false;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      } else {
        int remainingDays = (int) remaining;
        // remainingTime is rewritten only when the whole-day count changes.
        if (syncState.remainingDays != remainingDays) {
          FirebaseUser user = state.firebaseProfile;
          FirebaseDatabase.getInstance().getReference("/users/" + user.getUid() + "/remainingTime").setValue(remainingDays);
          syncState.remainingDays = remainingDays;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      }
    } finally {
      // This runs even when a Firebase call above throws, although the exception still propagates.
      state.viewModel.fetching = false;
    }
  }
}
