// Stand-in for Play Core's review flow result receiver (compiled name d.f.b.d.a.g.b_2), written for this
// project's callers.
package d.f.b.d.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import d.f.b.d.a.i.n;

/** Completes the launch-review-flow task when the review dialog reports back, whatever it reports. */
public class b_2 extends ResultReceiver {
    private final n<Void> completion;

    public b_2(Handler handler, n<Void> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.setResult(null);
    }
}
