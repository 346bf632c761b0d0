package app.listeners;

import android.view.View;

import com.jalletra.arzoo.Activities.Banner;

import java.util.Objects;

/**
 * Banner button click that builds a BannerPresenter for this Banner.
 */
public final class BannerClickListener implements View.OnClickListener {

    public final Banner banner;

    @Override
    public final void onClick(View view) {
        Banner banner2 = this.banner;
        Objects.requireNonNull(banner2);
        // The Banner is passed as both arguments, and the presenter is not kept in a field.
        new BannerPresenter(banner2, banner2);
    }

    public BannerClickListener(Banner banner2) {
        this.banner = banner2;
    }
}
