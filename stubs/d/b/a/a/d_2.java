// Stand-in for Play Billing's BillingClientImpl (compiled name d_2), written for this project's callers.
package d.b.a.a;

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
public class d_2 extends c_2 {
    /** Subscriptions supported. */
    public boolean i;
    /** Subscription update supported. */
    public boolean j;
    /** Extra buy-intent params supported. */
    public boolean l;
    /** Acknowledging purchases supported. */
    public boolean m;
    /** Multi-item purchases and offer id tokens supported. */
    public boolean o;
    /** SKU package names in the buy intent supported. */
    public boolean p;
    /** Pending purchases enabled. */
    public boolean q;
    /** Library version sent with buy intents. */
    public String b;
    public Context e;
    /** Delivers purchase updates (the buy flow's outcome) to the purchases listener. */
    public final BroadcastManager d_4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-client");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean connected;

    public d_2(String version, Context context, i listener) {
        Context applicationContext = context.getApplicationContext();
        this.e = applicationContext != null ? applicationContext : context;
        this.b = version != null ? version : "stand-in";
        this.q = true;
        this.d_4 = new BroadcastManager(this.e, listener);
    }

    /** Whether the client is connected. */
    public boolean c() {
        return connected;
    }

    /** The result for a request that could not be submitted. */
    public g_2 d() {
        return connected ? s.k : s.m;
    }

    /**
     * Runs the callable on the background executor. If it has not finished after timeoutMillis it is
     * cancelled and onTimeout (if any) runs on the main thread. Null when it can't be submitted.
     */
    public <T> Future<T> f(Callable<T> callable, long timeoutMillis, Runnable onTimeout) {
        final Future<T> future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            d.f.b.b.g.k.a_2.b("BillingClient", "Async task throws exception " + e);
            return null;
        }
        mainHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                d.f.b.b.g.k.a_2.b("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public void a(String skuType, h listener) {
        if (!c()) {
            listener.a(s.m, null);
            return;
        }
        Future<Void> future = f(() -> {
            List<PurchaseHistoryRecord> records = BillingService.purchaseHistory(skuType);
            post(() -> listener.a(s.l, records));
            return null;
        }, 30000L, () -> listener.a(s.n, null));
        if (future == null) {
            listener.a(d(), null);
        }
    }

    @Override
    public void b(e_2 listener) {
        post(() -> {
            if (!connected) {
                // The stand-in service supports every feature the client asks about.
                i = true;
                j = true;
                l = true;
                m = true;
                o = true;
                p = true;
                d_4.register();
                connected = true;
            }
            listener.b(s.l);
        });
    }

    /** Runs the runnable on the main thread. */
    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
