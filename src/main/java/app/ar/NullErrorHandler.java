/*
 * Absorbs a failure from an asynchronous stage by ignoring the Throwable and returning null as the
 * recovered result.
 */
package app.ar;

import java.util.function.Function;

public final class NullErrorHandler implements Function {
    public static final NullErrorHandler INSTANCE = new NullErrorHandler();

    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        // Do nothing.
        return null;
    }
}
