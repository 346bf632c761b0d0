// Stand-in for Play Billing's acknowledge-purchase request (compiled name d0), written for this project's callers.
package d.b.a.a;

import java.util.concurrent.Callable;

/** Asks the service to acknowledge a purchase; the answer goes to the listener on the main thread. */
public class d0 implements Callable<Void> {
    private final d_2 client;
    private final a_2 params;
    private final b_2 listener;

    public d0(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g_2 result = BillingService.acknowledge(params.a);
        client.post(() -> listener.a(result));
        return null;
    }
}
