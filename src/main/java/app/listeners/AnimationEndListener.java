package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.jalletra.arzoo.Activities.AugmentedReality;

public class AnimationEndListener implements Animation.AnimationListener {

    public final AugmentedReality activity;
    public final Animation animation;

    @Override
    public void onAnimationEnd(Animation animation) {
        // When one animation ends, starts the stored animation on flashButton and sets it to GONE
        // in the same step.
        this.activity.flashButton.startAnimation(this.animation);
        this.activity.flashButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public AnimationEndListener(AugmentedReality augmentedReality, Animation animation) {
        this.activity = augmentedReality;
        this.animation = animation;
    }
}
