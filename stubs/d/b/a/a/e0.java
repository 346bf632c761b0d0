// Stand-in for Play Billing's acknowledge timeout (compiled name e0), written for this project's callers.
package d.b.a.a;

public class e0 implements Runnable {
    private final b_2 listener;

    public e0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.n);
    }
}
