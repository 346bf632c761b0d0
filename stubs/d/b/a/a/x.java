// Stand-in for Play Billing's SKU-details timeout (compiled name x), written for this project's callers.
package d.b.a.a;

public class x implements Runnable {
    private final SkuDetailsResponseListener listener;

    public x(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.n, null);
    }
}
