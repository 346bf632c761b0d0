// Stand-in for Firebase Functions' HttpsCallOptions (compiled name d.f.d.v.n), written for this project's callers.
package d.f.d.v;

/** Options of one call; the stand-in's calls have none to set. */
public class n {
}
