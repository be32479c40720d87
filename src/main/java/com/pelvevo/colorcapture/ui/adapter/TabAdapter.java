/*
 * Shows favourite-category tabs in a BaseQuickAdapter and drives a MyIndicatorLayout underline
 * plus a 1.2x scale on the selected tab name. The fields isAnimating, selectedPosition and
 * lastSelectedPosition belong to the adapter and are shared by all holders. A click calls
 * selectWithAnimation, which updates those fields and posts a TabAnimationEvent on EventBus. Every
 * registered holder then runs deselectWithAnimation, where only the previously selected one scales
 * down. The indicator is first placed by a one-shot window-focus listener on the selected row and
 * is animated on later clicks.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.FavouriteTabBean;
import com.pelvevo.colorcapture.ui.view.scroll.MyIndicatorLayout;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.TabAnimationEvent;
import unnamed.ViewAnimator;
import unnamed.ViewHolderUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabAdapter extends BaseQuickAdapter<FavouriteTabBean,TabAdapter.TabViewHolder> {

    public MyIndicatorLayout indicatorLayout;
    public OnTabClickListener tabClickListener;

    /**
     * True while a selection scale-up runs. It blocks new selections and stops convert from
     * resetting scales mid-animation; the scale-up's end clears it.
     */
    public boolean isAnimating;
    /**
     * Position selected before the latest click; deselectWithAnimation uses it to pick the holder
     * that scales down, and a value of -1 makes it skip.
     */
    public int lastSelectedPosition;
    public int selectedPosition;
    /**
     * Id of the category behind the most recently tapped tab.
     */
    public long selectedCategoryId;

    protected TabAdapter() {
        super(0);
    }

    @Override
    public void convert( TabViewHolder holder,  FavouriteTabBean bean) {
        TextView nameView = holder.getView(R.id.name);
        nameView.setText(bean.categoryBean.name);

        // The fixed scale is applied only when no animation runs, so a rebind during a selection
        // does not snap the animating name.
        if (!isAnimating) {
            if (selectedPosition == ViewHolderUtils.getPosition(holder)) {
                nameView.setScaleX(1.2f);
                nameView.setScaleY(1.2f);
            } else {
                nameView.setScaleX(1);
                nameView.setScaleY(1);
            }
        }

        // A recycled holder may still hold a pending focus listener from its previous position.
        // Removing it ensures only the currently selected row can move the indicator.
        if (holder.focusListener != null) {
            if (indicatorLayout.getViewTreeObserver().isAlive()) {
                indicatorLayout.getViewTreeObserver().removeOnWindowFocusChangeListener(holder.focusListener);
            }
            holder.focusListener = null;
        }

        // The indicator is placed on the next window-focus change, once widths are measured. The
        // listener removes itself after its first call and clears the holder's reference only if
        // it is still the current one.
        if (selectedPosition == ViewHolderUtils.getPosition(holder)) {
            //让指示器适应TextView宽度
            ViewTreeObserver.OnWindowFocusChangeListener listener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    LogUtils.i(nameView.getX(), nameView.getY());
                    // Width is the name's width times the 1.2 selection scale, centred under the
                    // item. For a 100 px name in a 200 px item, width is 120 and the offset is
                    // -(200 - 120) / 2 = -40.
                    int width = (int) (nameView.getWidth() * 1.2f);
                    indicatorLayout.jumpTo(ViewHolderUtils.getItemView(holder), width, - (ViewHolderUtils.getItemView(holder).getWidth() - width) / 2, 0);
                    if (indicatorLayout.getViewTreeObserver().isAlive()) {
                        indicatorLayout.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                    if (holder.focusListener == this) {
                        holder.focusListener = null;
                    }
                }
            };
            holder.focusListener = listener;
            indicatorLayout.getViewTreeObserver().addOnWindowFocusChangeListener(listener);
        }

        // Click Name
        ViewHolderUtils.getItemView(holder).setOnClickListener((v) -> {
            // selectWithAnimation ignores the tap while an animation runs or the tab is already
            // selected. The indicator move and tabClickListener below still run in both cases.
            holder.selectWithAnimation(ViewHolderUtils.getPosition(holder));

                selectedCategoryId = bean.getCategoryBean().getId();
                // Uses the same width and centring rule as the focus listener, but animated from
                // the current indicator position.
                int width = (int) (nameView.getWidth() * 1.2f);
                indicatorLayout.animateTo(v, width, - (ViewHolderUtils.getItemView(holder).getWidth() - width) / 2, 0);

            if (tabClickListener != null) {
                tabClickListener.onTabClick(holder, v, bean, ViewHolderUtils.getPosition(holder));
            }
        });
    }

    public class TabViewHolder extends BaseViewHolder {

        @BindView(R.id.name)
        public TextView name;

        ViewTreeObserver.OnWindowFocusChangeListener focusListener;

        /**
         * Registers with EventBus when created, registers again on reattach if needed, and
         * unregisters on detach, so only attached holders receive TabAnimationEvent.
         */
        public TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            EventBus.getDefault().register(this);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!EventBus.getDefault().isRegistered(TabViewHolder.this)) {
                        EventBus.getDefault().register(TabViewHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(TabViewHolder.this);
                }
            });
        }

        public void selectWithAnimation(int position) {
            // Compares selectedPosition with this holder's own position, not with the argument;
            // from the click handler the two are the same.
            if (isAnimating || selectedPosition == ViewHolderUtils.getPosition(this)) return;
            isAnimating = true;

            lastSelectedPosition = selectedPosition;
            selectedPosition = position;

            // Posting after isAnimating is set matters, because deselectWithAnimation returns
            // early unless isAnimating is true.
            EventBus.getDefault().post(new TabAnimationEvent());
            new ViewAnimator().scaleUp(name, 1.2f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // If isAnimating has already been cleared by the time this animation starts,
                    // it is cancelled.
                    if (!isAnimating) animation.cancel();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the scale-up's end clears isAnimating, which re-enables selection and
                    // the fixed scaling in convert.
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }

        public void deselectWithAnimation() {
            // Runs only for the holder at lastSelectedPosition during a selection. For example,
            // going from tab 2 to tab 5 posts the event, every attached holder checks it, and only
            // position 2 scales down.
            if (!isAnimating || lastSelectedPosition == -1 || selectedPosition == -1 || ViewHolderUtils.getPosition(this) != lastSelectedPosition)
                return;

            // The end callback leaves isAnimating alone, so the scale-up alone decides when a
            // selection finishes.
            new ViewAnimator().scaleDown(name, 1.2f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (!isAnimating) animation.cancel();
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }

        /**
         * Delivered on the main thread to every attached holder; deselectWithAnimation narrows the
         * effect to the previous selection.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleTabViewHolderAnimationEvent(TabAnimationEvent event) {
            deselectWithAnimation();
        }
    }

    /**
     * Called after every tab tap with the holder, the tapped view, the bean and the holder's
     * position.
     */
    public interface OnTabClickListener {
        void onTabClick(TabViewHolder holder, View view, FavouriteTabBean tab, int position);
    }
}
