package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Short view animations: the press bounce of cards and colour blocks (optionally followed by an
 * action), the grow/shrink of a held colour ball, and scaling a view up or down.
 */
public class ViewAnimator {
    private static final long BOUNCE_MS = 120;

    /** Shrinks the view a little and back, then runs action (may be null). */
    public Animator build(View view, Runnable action) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(scaleTo(view, 0.92f, BOUNCE_MS), scaleTo(view, 1f, BOUNCE_MS));
        if (action != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    action.run();
                }
            });
        }
        return set;
    }

    /** The press bounce with no action after it. */
    public Animator target(View view) {
        return build(view, null);
    }

    /** Grows a held ball to 1.3 times its size. */
    public Animator createStartAnimator(View view) {
        return scaleTo(view, 1.3f, 200);
    }

    /** Returns a ball to its normal size. */
    public Animator createStopAnimator(View view) {
        return scaleTo(view, 1f, 200);
    }

    /** Scales the view up to scale; the caller starts the returned animator. */
    public Animator scaleUp(View view, float scale, Animator.AnimatorListener listener) {
        Animator animator = scaleTo(view, scale, 200);
        animator.addListener(listener);
        return animator;
    }

    /** Scales the view from scale back down to its normal size; the caller starts it. */
    public Animator scaleDown(View view, float scale, Animator.AnimatorListener listener) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        Animator animator = scaleTo(view, 1f, 200);
        animator.addListener(listener);
        return animator;
    }

    private static Animator scaleTo(View view, float scale, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale), ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        set.setDuration(duration);
        return set;
    }
}
