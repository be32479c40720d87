// Stand-in for link.fls:swipestack (not served from Maven Central): a stack of cards from an
// Adapter; the top card follows the finger and, dragged past a third of the width or swiped by
// swipeTopViewToLeft/Right, flies out and the next card comes up.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public class SwipeStack extends ViewGroup {
    private static final int STACK_SIZE = 3;
    private static final int ANIMATION_MS = 200;

    private Adapter adapter;
    private int currentPosition;
    private View topView;
    private SwipeStackListener listener;
    private SwipeProgressListener progressListener;
    private float downX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            currentPosition = 0;
            reload();
        }
    };

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public interface SwipeProgressListener {
        void onSwipeStart(int position);

        void onSwipeProgress(int position, float progress);

        void onSwipeEnd(int position);
    }

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        // The attributes are only passed to ViewGroup. The library's stack-size, rotation and
        // allowed-direction settings are never read, so the stack always holds three cards, which
        // can be swiped either way.
        super(context, attrs);
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        currentPosition = 0;
        reload();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void setSwipeProgressListener(SwipeProgressListener listener) {
        this.progressListener = listener;
    }

    public View getTopView() {
        return topView;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void swipeTopViewToLeft() {
        swipeOut(-1);
    }

    public void swipeTopViewToRight() {
        swipeOut(1);
    }

    private void reload() {
        removeAllViews();
        topView = null;
        if (adapter == null) return;
        int last = Math.min(adapter.getCount(), currentPosition + STACK_SIZE);
        // the deepest card first, so the top card is drawn last
        for (int i = last - 1; i >= currentPosition; i--) {
            View card = adapter.getView(i, null, this);
            int depth = i - currentPosition;
            card.setScaleX(1f - depth * 0.05f);
            card.setScaleY(1f - depth * 0.05f);
            card.setTranslationY(depth * 24f);
            addView(card);
        }
        if (getChildCount() > 0) topView = getChildAt(getChildCount() - 1);
    }

    private void swipeOut(int direction) {
        if (topView == null) return;
        final int position = currentPosition;
        final View card = topView;
        topView = null;
        float distance = direction * (getWidth() + card.getWidth());
        card.animate().translationX(distance).rotation(direction * 20f).setDuration(ANIMATION_MS).withEndAction(() -> {
            currentPosition = position + 1;
            reload();
            if (listener != null) {
                if (direction < 0) listener.onViewSwipedToLeft(position);
                else listener.onViewSwipedToRight(position);
                if (adapter != null && currentPosition >= adapter.getCount()) listener.onStackEmpty();
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getRawX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && topView != null
                && Math.abs(event.getRawX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topView == null) return false;
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    if (progressListener != null) progressListener.onSwipeStart(currentPosition);
                }
                topView.setTranslationX(dx);
                topView.setRotation(dx / Math.max(1, getWidth()) * 20f);
                if (progressListener != null) {
                    progressListener.onSwipeProgress(currentPosition, Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth()))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && progressListener != null) progressListener.onSwipeEnd(currentPosition);
                dragging = false;
                if (Math.abs(dx) > getWidth() / 3f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    swipeOut(dx < 0 ? -1 : 1);
                } else {
                    topView.animate().translationX(0).rotation(0).setDuration(ANIMATION_MS).start();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom() - STACK_SIZE * 24), MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
