package app.ui;

import d.f.d.v.p;
import d.f.f.a0.u;
import d.f.f.o;
import d.f.f.v;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

public final class TimeContinuation implements d.f.b.b.l.a_2 {

    @Override
    public final Object a(d.f.b.b.l.h onComplete) {
        Objects.requireNonNull(this.owner);
        d.f.f.i gson = new d.f.f.i();
        String result = String.valueOf((HashMap) ((p) onComplete.k()).a);
        // Same steps as Gson's fromJson: lenient read, then check that the whole document was consumed.
        StringReader reader = new StringReader(result);
        d.f.f.c0.a_2 jsonReader = new d.f.f.c0.a_2(reader);
        jsonReader.e = false;
        boolean isEmpty = true;
        jsonReader.e = true;
        Object parsed;
        try {
            jsonReader.g0();
            isEmpty = false;
            parsed = gson.b(new d.f.f.b0.a_2<>(HashMap.class)).a(jsonReader);
        } catch (EOFException e) {
            if (!isEmpty) {
                throw new v(e);
            }
            parsed = null;
        } catch (IllegalStateException e) {
            throw new v(e);
        } catch (IOException e) {
            throw new v(e);
        } catch (AssertionError e) {
            throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
        } finally {
            jsonReader.e = false;
        }
        if (parsed != null) {
            try {
                if (jsonReader.g0() != d.f.f.c0.b_2.END_DOCUMENT) {
                    throw new o("JSON document was not fully consumed.");
                }
            } catch (d.f.f.c0.d_2 e) {
                throw new v(e);
            } catch (IOException e) {
                throw new o(e);
            }
        }
        Class primitiveType = u.a.get(HashMap.class);
        HashMap data = (HashMap) (primitiveType != null ? primitiveType : HashMap.class).cast(parsed);
        double time = (double) data.get("date");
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
