/*
 * Shared observer that casts each emitted value to Boolean and unboxes it; a null value would
 * throw when unboxed.
 */
package app.listeners;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {

    public static final BooleanObserver instance = new BooleanObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
    }

}
