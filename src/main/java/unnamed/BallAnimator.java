package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pelvevo.colorcapture.ui.view.MyBall;

import java.util.List;

/** Moves colour balls from where they are to new points along a short eased path. */
public class BallAnimator {
    private static final long DURATION_MS = 400;

    /** Animates each ball to its target; listener hears once per ball when it arrives. */
    public void animate(List<BallTarget> targets, Listener listener) {
        for (BallTarget t : targets) {
            int fromX = t.ball.getmX(), fromY = t.ball.getmY();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION_MS);
            animator.addUpdateListener(a -> {
                float f = (float) a.getAnimatedValue();
                t.ball.setPosition(Math.round(fromX + (t.x - fromX) * f), Math.round(fromY + (t.y - fromY) * f));
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) listener.onAnimationEnd(t.ball);
                }
            });
            animator.start();
        }
    }

    public interface Listener {
        void onAnimationEnd(MyBall ball);
    }

    /** A ball and the point it should move to. */
    public static class BallTarget {
        public final MyBall ball;
        public final int x;
        public final int y;

        public BallTarget(MyBall ball, int x, int y) {
            this.ball = ball;
            this.x = x;
            this.y = y;
        }
    }
}
