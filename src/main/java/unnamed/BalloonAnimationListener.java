package unnamed;

import android.view.animation.Animation;

import kuma.LingoCards.MainAfterActivity;

/**
 * Starts the balloon's float again each time it ends, so it floats for as long as the screen shows.
 */
public class BalloonAnimationListener implements Animation.AnimationListener {

    public final MainAfterActivity activity;
    public final Animation animation;

    public BalloonAnimationListener(MainAfterActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.balloon.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
