// Stand-in for Firebase's DataCollectionDefaultChange event (compiled name d.f.d.a_2), written for this project's callers.
package d.f.d;

/** Event: the app's data collection default changed. */
public class a_2 {
    public final boolean enabled;

    public a_2(boolean enabled) {
        this.enabled = enabled;
    }
}
