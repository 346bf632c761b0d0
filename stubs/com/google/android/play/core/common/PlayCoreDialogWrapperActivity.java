// Stand-in for Play Core's PlayCoreDialogWrapperActivity (declared in the app's manifest), written for this
// project's callers.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Hosts the store's review dialog (the "confirmation_intent" extra) and reports to the
 * "result_receiver" extra when it closes. There is no store dialog here, so it reports at once and
 * closes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver");
        resultReceiver.send(Activity.RESULT_OK, new Bundle());
        finish();
    }
}
