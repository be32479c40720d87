/*
 * Shows the palettes carried by the launching Intent in a vertical list and reacts to taps on each
 * card. onCreate inflates the layout, creates the CompositeDisposable and builds the list, wiring
 * the adapter's card, left-button and right-button callbacks to the helpers here. A card tap
 * animates the row and then opens the color card page, and the right button opens the edit page.
 * The left button first checks login, then either saves a copy of the palette remotely or deletes
 * it by its inspired id. The switch icon flips only on a successful result, and each subscription
 * joins disposables, which onDestroy disposes.
 */
package com.pelvevo.colorcapture.ui.page.cardlist;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.CardListPaletteAdapter;
import unnamed.ResultObserver;
import unnamed.ViewAnimator;
import unnamed.ViewHolderUtils;

public class CardListActivity extends BaseActivity {
    public CardListPaletteAdapter adapter;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Collects every subscription from toggleFavorite and toggleInspired so onDestroy can cancel
     * them together.
     */
    public CompositeDisposable disposables;
    /**
     * Read from the Intent extra; its palettes fill the adapter and its names set the toolbar
     * title.
     */
    public PalettesListBean palettesBean;

    @BindView(R.id.toolbar)
    public ToolbarView toolBarView;

    // Lets the anonymous observers register their subscriptions.
    public static CompositeDisposable getDisposables(CardListActivity activity) {
        return activity.disposables;
    }

    /**
     * The holder's position is read when the animation ends, not when the tap happened, and
     * becomes the start index of the opened page.
     */
    private void refreshHolder(BaseViewHolder holder) {
        notifyItemsChanged(ViewHolderUtils.getPosition(holder), adapter.getData());
    }

    /**
     * The page opens only from the animation's completion callback, so navigation waits until the
     * card animation has run.
     */
    private void animateHolderUpdate(BaseViewHolder holder, PaletteBean item) {
        new ViewAnimator().build(ViewHolderUtils.getItemView(holder), () -> refreshHolder(holder)).start();
    }

    private void onSwitchImageClicked(SwitchImageView switchImageView, BaseViewHolder holder, PaletteBean item, int position) {
        LogUtils.i(switchImageView, ViewHolderUtils.getPosition(holder));
        handleSwitchAction(switchImageView, item);
    }

    private void onItemDetailClicked(SwitchImageView switchImageView, BaseViewHolder holder, PaletteBean item, int position) {
        notifyItemChanged(item);
    }

    /**
     * The switch turns off only when the delete reports a result. An error is only logged, so the
     * switch keeps its current state.
     */
    public void toggleInspired(String inspiredId, final SwitchImageView switchImageView) {
        // observeOn puts the callbacks on the main thread, which switchOff needs because it
        // changes a view.
        MyApplication.getInstance().getAppComponent().getPaletteManager().deletePaletteByInspiredId(inspiredId, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                switchImageView.switchOff();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                CardListActivity.getDisposables(CardListActivity.this).add(disposable);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.i(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Opens the color card page with the start position and the full list; the adapter itself is
     * not notified.
     */
    public final void notifyItemsChanged(int itemPosition, List extraPayloads) {
        getUiHelper().openColorCardPageWithList(false, 1, itemPosition, extraPayloads);
    }

    public final void notifyItemChanged(PaletteBean item) {
        getUiHelper().openEditColorCardPage(item, 1);
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.statue_bar_color_tab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        // disposables is created before initRecyclerView wires the buttons whose handlers add to
        // it.
        this.disposables = new CompositeDisposable();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the screen returns to the foreground, such as after the
        // pages opened from here close.
        this.adapter.notifyDataSetChanged();
    }

    public void toggleFavorite(PaletteBean item, final SwitchImageView switchImageView) {
        // The remote save receives a copy of item, not the object held in the adapter's list.
        PaletteBean clearedItem = item.copy();
        MyApplication.getInstance().getAppComponent().getPaletteManager().savePaletteRemote(clearedItem, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<PaletteBean>() {
            @Override
            public void onSuccess(PaletteBean paletteBean) {
                // The switch turns on only when the save succeeds; an error is only logged and
                // leaves it off.
                switchImageView.switchOn();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                CardListActivity.getDisposables(CardListActivity.this).add(disposable);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.i(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void initRecyclerView() {
        // Orientation 1 is LinearLayoutManager's vertical value; false keeps the normal,
        // non-reversed order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new CardListPaletteAdapter(app);
        this.recyclerView.setAdapter(this.adapter);
        // The launching Intent must carry a PalettesListBean under this key; bindPaletteTitle
        // dereferences it immediately.
        this.palettesBean = (PalettesListBean) getIntent().getSerializableExtra("TO_CARD_LIST_ACTIVITY");
        bindPaletteTitle();
        // Card tap animates and then opens the color card page; the left button saves or removes
        // the palette; the right button opens the edit page.
        this.adapter.setCardClickListener((baseViewHolder, item) -> animateHolderUpdate(baseViewHolder, item));
        this.adapter.setLeftBtnClickListener((view, adapterViewHolder, item, position) -> onSwitchImageClicked(view, adapterViewHolder, item, position));
        this.adapter.setRightBtnClickListener((view, adapterViewHolder, item, position) -> onItemDetailClicked(view, adapterViewHolder, item, position));
    }

    public final void bindPaletteTitle() {
        this.adapter.setList(this.palettesBean.getPalettes());
        // The toolbar shows the Chinese name when the app setting is Chinese, otherwise the
        // default name.
        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            this.toolBarView.setTitleName(this.palettesBean.getNameZH());
        } else {
            this.toolBarView.setTitleName(this.palettesBean.getName());
        }
    }

    // Saves the palette when it is not switched on yet, otherwise removes it again.
    public final void handleSwitchAction(SwitchImageView switchImageView, PaletteBean item) {
        // When checkLogin returns false, no request is sent and the switch keeps its state.
        if (app.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager())) {
            if (!switchImageView.isSwitched()) {
                toggleFavorite(item, switchImageView);
            } else {
                toggleInspired(item.getInspiredID(), switchImageView);
            }
        }
    }
}
