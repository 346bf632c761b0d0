/*
 * Turns the getTime callable's result into a long timestamp, stores it on the TimeSync owner and
 * notifies it.
 */
package app.ui;

import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TimeContinuation implements Continuation {

    @Override
    public final Object then(Task onComplete) {
        Objects.requireNonNull(this.owner);
        // The result map is converted to text and reparsed with Gson, which reads numbers as
        // doubles. The "date" key must be present, or unboxing it throws.
        String result = String.valueOf((HashMap) ((HttpsCallableResult) onComplete.getResult()).data);
        HashMap data = new Gson().fromJson(result, HashMap.class);
        double time = (double) data.get("date");
        // BigDecimal drops the fraction, so 1.5E12 becomes 1500000000000.
        this.owner.time = new BigDecimal(time).toBigInteger().longValue();
        System.out.println("time" + this.owner.time);
        owner.onTimeReceived(this.owner.time);
        return null;
    }

    public TimeContinuation(TimeSync owner) {
        super();
        this.owner = owner;
    }

    public final TimeSync owner;

}
