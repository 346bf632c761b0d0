// Stand-in for the R8-merged precondition helpers (compiled name c.s.m), written for this project's callers.
package c.s;

import com.google.android.gms.common.api.Status;

import d.f.b.b.d.m.b_2;

public final class m {
    /** checkNotEmpty. */
    public static String i(String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** checkArgument. */
    public static void d(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkNotNull with a message. */
    public static <T> T k(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** The ApiException for a failed status. */
    public static Exception E(Status status) {
        return new b_2(status);
    }

    private m() {
    }
}
