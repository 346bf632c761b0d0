// Stand-in for Play Billing's BillingClientImpl, written for this project's callers.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * The billing client. It talks to the stand-in service (BillingService): connecting answers OK,
 * the service knows one subscription and owns no purchase. Requests run on a background executor;
 * answers reach the listeners on the main thread.
 */
public class BillingClientImpl extends BillingClient {
    /** Subscriptions supported. */
    public boolean subscriptionsSupported;
    /** Subscription update supported. */
    public boolean subscriptionUpdateSupported;
    /** Extra buy-intent params supported. */
    public boolean extraParamsSupported;
    /** Acknowledging purchases supported. */
    public boolean acknowledgeSupported;
    /** Multi-item purchases and offer id tokens supported. */
    public boolean multiItemSupported;
    /** SKU package names in the buy intent supported. */
    public boolean skuPackageNameSupported;
    /** Pending purchases enabled. */
    public boolean pendingPurchasesEnabled;
    /** Library version sent with buy intents. */
    public String libraryVersion;
    public Context context;
    /** Delivers purchase updates (the buy flow's outcome) to the purchases listener. */
    public final BroadcastManager broadcastManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-client");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean connected;

    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener listener) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.libraryVersion = version != null ? version : "stand-in";
        this.pendingPurchasesEnabled = true;
        this.broadcastManager = new BroadcastManager(this.context, listener);
    }

    /** Whether the client is connected. */
    public boolean isReady() {
        return connected;
    }

    /** The result for a request that could not be submitted. */
    public BillingResult notSubmittedResult() {
        return connected ? BillingResults.internalError : BillingResults.serviceDisconnected;
    }

    /**
     * Runs the callable on the background executor. If it has not finished after timeoutMillis it is
     * cancelled and onTimeout (if any) runs on the main thread. Null when it can't be submitted.
     */
    public <T> Future<T> submit(Callable<T> callable, long timeoutMillis, Runnable onTimeout) {
        final Future<T> future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            BillingHelper.logWarn("BillingClient", "Async task throws exception " + e);
            return null;
        }
        mainHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            listener.onPurchaseHistoryResponse(BillingResults.serviceDisconnected, null);
            return;
        }
        Future<Void> future = submit(() -> {
            // Always empty in this stub; the library asks the Play Store billing service for the
            // user's past purchases.
            List<PurchaseHistoryRecord> records = BillingService.purchaseHistory(skuType);
            post(() -> listener.onPurchaseHistoryResponse(BillingResults.ok, records));
            return null;
        }, 30000L, () -> listener.onPurchaseHistoryResponse(BillingResults.serviceTimeout, null));
        if (future == null) {
            listener.onPurchaseHistoryResponse(notSubmittedResult(), null);
        }
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // The library binds to the Play Store billing service here, so setup can fail or
        // onBillingServiceDisconnected can come later; this stub binds nothing, always answers OK
        // and never reports a disconnect.
        post(() -> {
            if (!connected) {
                // The stand-in service supports every feature the client asks about.
                subscriptionsSupported = true;
                subscriptionUpdateSupported = true;
                extraParamsSupported = true;
                acknowledgeSupported = true;
                multiItemSupported = true;
                skuPackageNameSupported = true;
                broadcastManager.register();
                connected = true;
            }
            listener.onBillingSetupFinished(BillingResults.ok);
        });
    }

    /** Runs the runnable on the main thread. */
    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
