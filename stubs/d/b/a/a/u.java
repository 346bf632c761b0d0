// Stand-in for one SKU of Play Billing's SkuDetailsParams (compiled name u), written for this project's callers.
package d.b.a.a;

public class u {
    public final String a;

    public u(String sku) {
        this.a = sku;
    }
}
