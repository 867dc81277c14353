package unnamed;

import android.view.animation.Animation;

import kuma.LingoCards.MainAfterActivity;

/**
 * Ends the balloon's float (up and back once, as the screen opens) with the balloon at rest. It
 * is not restarted: an endless animation keeps the screen redrawing.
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
        // Clearing drops any transform the animation left, so the balloon rests at its laid-out
        // position.
        activity.balloon.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
