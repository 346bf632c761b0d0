package app.premium;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import app.model.SyncState;
import app.ui.PremiumUpdater;
import d.b.a.a.k;
import d.b.a.a.s;
import d.f.d.o.p;
import d.f.d.q.i;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SubscriptionRefresher implements d.b.a.a.e_2 {
  public final PurchaseViewModel.PurchaseState state;
  public final Purchase.a_2[] results;
  public final long timeMillis;

  public SubscriptionRefresher(PurchaseViewModel.PurchaseState state, Purchase.a_2[] results, long timeMillis) {
    this.state = state;
    this.results = results;
    this.timeMillis = timeMillis;
  }

  @Override public void a() {
  }

  @Override
  public void b(d.b.a.a.g_2 billingResult) {

    state.viewModel.billingClient.a("subs", new EmptyPurchaseListener());

    // Query the subscription purchases synchronously, waiting at most five seconds
    d.b.a.a.d_2 client = (d.b.a.a.d_2) state.viewModel.billingClient;
    Purchase.a_2 purchasesResult;
    if (!client.c()) {
      purchasesResult = new Purchase.a_2(s.m, null);
    } else if (TextUtils.isEmpty("subs")) {
      d.f.b.b.g.k.a_2.b("BillingClient", "Please provide a valid SKU type.");
      purchasesResult = new Purchase.a_2(s.f, null);
    } else {
      Future future = client.f(new k(client, "subs"), 5000L, null);
      try {
        purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
      } catch (TimeoutException | CancellationException e) {
        purchasesResult = new Purchase.a_2(s.n, null);
      } catch (Exception e) {
        purchasesResult = new Purchase.a_2(s.k, null);
      }
    }
    results[0] = purchasesResult;

    List<Purchase> subscriptions = results[0].a;
    SyncState syncState = state.state.getValue();
    state.viewModel.fetching = false;
    try {
      if (subscriptions.size() == 0) {
        if (syncState.active) {
          new PremiumUpdater(state.firebaseProfile).setPremium(false);
          syncState.active = false;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      } else {
        if (!syncState.active) { //Subscription not active. Activating now.
          new PremiumUpdater(state.firebaseProfile).setPremium(true);
          p user = state.firebaseProfile;
          long premiumUpto = timeMillis + TimeUnit.DAYS.toMillis(30);
          i.b().c("/users/" + user.O() + "/premiumUpto").d(premiumUpto);
          syncState.active = true;
          syncState.endTime = premiumUpto;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      }
    } catch (Exception ignore) {
      ignore.printStackTrace();
      state.viewModel.fetching = false;
    }

    try {
      long remaining =
          14L - TimeUnit.MILLISECONDS.toDays(timeMillis - syncState.timestamp);

      if (remaining <= 0) {
        if (!syncState.enabled) {
          p user = state.firebaseProfile;
          i.b().c("/users/" + user.O() + "/trailExpired").d(Boolean.TRUE);
          i.b().c("/users/" + user.O() + "/remainingTime").d(0);
          syncState.enabled = true;
          syncState.retryCount = 0;
          state.viewModel.itemLiveData.postValue(syncState);
        }
        if (syncState.active && syncState.endTime <= timeMillis) {
          new PremiumUpdater(state.firebaseProfile).setPremium(false);
          syncState.active = false;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      } else {
        int remainingDays = (int) remaining;
        if (syncState.retryCount != remainingDays) {
          p user = state.firebaseProfile;
          i.b().c("/users/" + user.O() + "/remainingTime").d(remainingDays);
          syncState.retryCount = remainingDays;
          state.viewModel.itemLiveData.postValue(syncState);
        }
      }
    } finally {
      state.viewModel.fetching = false;
    }
  }
}
