/*
 * Links a Banner screen to the billing logic of its superclass, which is built with the given
 * activity.
 */
package app.listeners;

import android.app.Activity;

import app.assets.BillingManager;
import com.jalletra.arzoo.Activities.Banner;

public class BannerPresenter extends BillingManager {
    public final Banner banner;

    public BannerPresenter(Banner banner, Activity activity) {
        super(activity);
        this.banner = banner;
    }
}
