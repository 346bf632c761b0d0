package app.listeners;

import java.util.List;

/**
 * Shared billing callback that reads the response code and then acts on nothing.
 */
public final class SettingsPurchaseListener implements d.b.a.a.i {

    public static final SettingsPurchaseListener instance = new SettingsPurchaseListener();

    @Override
    public final void c(d.b.a.a.g_2 billingResult, List list) {
        int responseCode = billingResult.a;
    }

}
