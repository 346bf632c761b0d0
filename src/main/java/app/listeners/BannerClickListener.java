/*
 * Handles clicks on a banner view by creating a BannerPresenter, passing the same Banner as both
 * constructor arguments.
 */
package app.listeners;

import android.view.View;

import com.jalletra.arzoo.Activities.Banner;

public final class BannerClickListener implements View.OnClickListener {

    public final Banner banner;

    @Override
    public final void onClick(View view) {
        new BannerPresenter(banner, banner);
    }

    public BannerClickListener(Banner banner) {
        this.banner = banner;
    }
}
