// Stand-in for Play Billing's BillingFlowParams (compiled name f_2), written for this project's callers.
package d.b.a.a;

import java.util.ArrayList;

public class f_2 {
    /** Set when the first SKU names a package. */
    public boolean a;
    /** Account id. */
    public String b;
    /** SKU to replace. */
    public String c;
    /** Purchase token of the SKU to replace. */
    public String d;
    /** Obfuscated profile id. */
    public String e;
    /** Proration mode. */
    public int f;
    /** The SkuDetails to buy. */
    public ArrayList g;
    /** VR purchase flow. */
    public boolean h;
}
