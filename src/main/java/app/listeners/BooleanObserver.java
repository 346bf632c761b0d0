package app.listeners;

/**
 * Shared observer that unboxes the value and discards it. A null value throws
 * NullPointerException.
 */
public final class BooleanObserver implements c.o.m {

    public static final BooleanObserver instance = new BooleanObserver();

    @Override
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
    }

}
