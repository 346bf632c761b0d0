// Stand-in for Play Billing's AcknowledgePurchaseParams (compiled name a_2), written for this project's callers.
package d.b.a.a;

public class a_2 {
    /** The purchase token to acknowledge. */
    public String a;
}
