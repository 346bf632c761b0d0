/*
 * Shared Function that takes a Throwable, prints its stack trace, and always returns null.
 */
package app.listeners;

import java.util.function.Function;

public final class ExceptionLogger implements Function {

    public static final ExceptionLogger instance = new ExceptionLogger();

    @Override
    public final Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
        return null;
    }

}
