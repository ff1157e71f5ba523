/*
 * Builds the template ad's animations: three slides and a horizontal flip, each lasting 300 ms,
 * plus an exit fade chosen by type. Each call returns a new Animation, so each view can be given
 * its own.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Entry animations of the template ad (300 ms) and its exit animation.
 */
public final class AnimationFactory {
    public static Animation createSlideUp() {
        // A fromY of 1.0 starts the view one of its own heights below its place, so it slides up
        // into position.
        return slide(1.0f);
    }

    public static Animation createSlideDown() {
        return slide(-1.0f);
    }

    public static Animation createBounce() {
        // Starts one height above and falls into place; BounceInterpolator makes it bounce as it
        // lands.
        Animation animation = slide(-1.0f);
        animation.setInterpolator(new BounceInterpolator());
        return animation;
    }

    public static Animation createFlip() {
        // Scales x from 0 to full width around the view's centre while y stays at 1, which looks
        // like a flip.
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300L);
        return animation;
    }

    /**
     * A fade-out for the animated types 2 to 9, none for the others.
     */
    public static Animation createExitAnimation(int type) {
        // Type 1 or 10 gets null, so callers must cope with no exit animation; type 5 gets a 300
        // ms fade from opaque to clear.
        if (type < 2 || type > 9) {
            return null;
        }
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        return animation;
    }

    private static Animation slide(float fromY) {
        // Offsets are fractions of the view's own height, so the slide distance follows the view's
        // size.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300L);
        return animation;
    }
}
