// Stand-in for Google Play services' set-collection-enabled job (compiled name d.f.b.b.g.j.f_2), written for this project's callers.
package d.f.b.b.g.j;

/** Sets the client's analytics collection flag. */
public class f_2 implements Runnable {
    private final e0 client;
    private final Boolean enabled;

    public f_2(e0 client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.collectionEnabled = enabled;
    }
}
