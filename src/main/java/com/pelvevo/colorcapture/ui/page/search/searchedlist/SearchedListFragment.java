/*
 * Shows one page of palette search results in a vertical list and handles each row's save,
 * favourite and edit actions. Results arrive through setData and reach the adapter when
 * setupRecyclerView or refreshList runs. The "TYPE" argument, read in onCreate, sets the adapter's
 * mode, the span count passed to detail pages and what a successful delete does to a row.
 * Favouriting a palette saves or deletes it remotely through the palette manager and updates the
 * row on the main thread, with pending calls held in disposables. Event-bus events delivered on
 * the main thread redraw the rows after favourite changes or a data sync.
 */
package com.pelvevo.colorcapture.ui.page.search.searchedlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.SearchPaletteBean;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.OperationResult;
import unnamed.SearchedPaletteAdapter;
import unnamed.SyncDataResultEvent;
import unnamed.ViewAnimator;
import unnamed.ViewHolderUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

public class SearchedListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Starts as an empty list, so a refresh before setData shows no rows. setData replaces this
     * reference rather than filling it.
     */
    public List<SearchPaletteBean> searchedPalettes = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public SearchedPaletteAdapter adapter;
    /**
     * Affects only the span count given to detail pages and whether sync events are applied. The
     * list itself always uses a single-column LinearLayoutManager.
     */
    public boolean isGrid = false;
    /**
     * Stays 0 when the fragment has no arguments. It must be set before setupRecyclerView, because
     * the adapter receives it when it is constructed.
     */
    public int type;

    /**
     * The type is passed through the arguments bundle under "TYPE", the same key the onCreate override
     * reads back.
     */
    public static SearchedListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        SearchedListFragment fragment = new SearchedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searched_list, container, false);
    }

    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        super.onContentViewCreated(inflater, container, savedInstanceState, view);
        setupRecyclerView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only stores the values. The adapter sees the list when setupRecyclerView calls refreshList,
     * or on a later refreshList call.
     */
    public void setData(List<SearchPaletteBean> searchedPalettes, boolean isGrid) {
        this.searchedPalettes = searchedPalettes;
        this.isGrid = isGrid;
    }

    /**
     * Needs the adapter, so calling this before setupRecyclerView has run throws a
     * NullPointerException.
     */
    public void refreshList() {
        adapter.setList(searchedPalettes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshFavouritePaletteEvent(OperationResult result) {
        // The list is not changed here; every row is rebound so it redraws after an operation
        // result is posted.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSyncDataResultEvent(SyncDataResultEvent result) {
        // Sync results are applied only in grid mode; in list mode this event is ignored.
        if (isGrid) {
            for (SearchPaletteBean searchPaletteBean : searchedPalettes) {
                // Looks up the locally stored palette by ID. A palette that is not found keeps its
                // current values; a match is copied into the search item's palette in place.
                PaletteBean bean = ((MyApplication) activity.application).getAppComponent().getPaletteManager().getPaletteById(searchPaletteBean.getPaletteBean().getID());
                if (bean != null) {
                    searchPaletteBean.getPaletteBean().edit(bean);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void setupRecyclerView() {
        // 设置LayoutManager为线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // 创建适配器并设置给RecyclerView
        adapter = new SearchedPaletteAdapter(app, type);
        recyclerView.setAdapter(adapter);

        // Each of these handlers checks the login state before it acts.
        adapter.setOnSaveClickListener(this::onItemSaveClick);
        adapter.setOnFavouriteClickListener(this::onItemFavouriteClick);
        adapter.setOnDeleteClickListener(this::onItemDeleteClick);
        // Pushes whatever setData stored before the view existed, or the empty initial list.
        refreshList();
    }

    /**
     * The holder's position indexes into a list built in the same order as adapter.getData().
     */
    private void loadAllPalettes(BaseViewHolder holder) {
        List<PaletteBean> paletteBeanList = new ArrayList<>();
        for (SearchPaletteBean item : adapter.getData()) {
            paletteBeanList.add(item.getPaletteBean());
        }
        // For a tap on the third row the index is 2, and the list page opens on that palette with
        // the full list passed along.
        int index = ViewHolderUtils.getPosition(holder);
        // 显示列表
        showPaletteList(index, paletteBeanList);
    }

    private void onItemSaveClick(final BaseViewHolder holder, final PaletteBean paletteBean) {
        // For a logged-in user the row is animated, and the list page is opened from the callback
        // given to ViewAnimator rather than directly.
        if (app.getAppComponent().getAccountManager().isLoggedIn()) {
            new ViewAnimator()
                    .build(ViewHolderUtils.getItemView(holder), () -> loadAllPalettes(holder))
                    .start();
        } else {
            // Without a login nothing is opened; only checkLogin runs, with the parent fragment
            // manager.
            app.getAppComponent().getAccountManager().checkLogin(getParentFragmentManager());
        }
    }

    private void onItemFavouriteClick(SwitchImageView view, BaseViewHolder holder, PaletteBean paletteBean, int position) {
        if (app.getAppComponent().getAccountManager().isLoggedIn()) {
            onFavouriteClick(paletteBean, view, position);
        } else {
            app.getAppComponent().getAccountManager().checkLogin(getParentFragmentManager());
        }
    }

    private void onItemDeleteClick(SwitchImageView view, BaseViewHolder holder, PaletteBean paletteBean, int position) {
        if (app.getAppComponent().getAccountManager().isLoggedIn()) {
            // A logged-in user is taken to the edit page for this palette, with the span count
            // from getSpanCount.
            openPalette(paletteBean);
        } else {
            app.getAppComponent().getAccountManager().checkLogin(getParentFragmentManager());
        }
    }

    public void onFavouriteClick(final PaletteBean paletteBean, final SwitchImageView favSwitchView, final int position) {
        // The boolean returned by checkLogin gates the work, so a user who is not logged in gets
        // no save or delete.
        if (app.getAppComponent().getAccountManager().checkLogin(getParentFragmentManager())) {
            // 如果已收藏
            boolean isSaved = MyApplication.getInstance().getAppComponent().getPaletteManager().hasPalette(paletteBean);
            // The local palette store decides the toggle: a palette it does not hold is saved, and
            // one it holds is deleted.
            if (!isSaved) {
                savePalette(paletteBean, favSwitchView);
            } else {
                // 如果本地已经有了收藏记录
                deletePalette(paletteBean, favSwitchView, position);
            }
        }
    }

    public final void savePalette(final PaletteBean palette, final SwitchImageView favSwitchView) {
        PaletteBean item;
        // Only an original palette (inspired ID "0") in type 1 is sent as itself. Every other case
        // sends a copy.
        if (palette.getInspiredID().equals("0") && type == 1) {
            // 如果是原创作品，则直接设置原值
            item = palette;
        } else {
            // 如果不是原创，则克隆此项设置新值
            item = palette.copy();
        }
        MyApplication.getInstance().getAppComponent().getPaletteManager().savePaletteRemote(item, false)
                .observeOn(AndroidSchedulers.mainThread()).toMaybe()
                .subscribe(new MaybeObserver<PaletteBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Collected so that onDestroy can dispose pending saves.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(PaletteBean savedPalette) {
                        // The row's own object takes the server's values even when a copy was
                        // sent, so the list shows the saved state.
                        palette.update(savedPalette);
                        favSwitchView.switchOn();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only logged; the switch is not changed here.
                        LogUtils.i(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void deletePalette(final PaletteBean paletteBean, final SwitchImageView favSwitchView, final int position) {
        MyApplication.getInstance().getAppComponent().getPaletteManager().deletePaletteRemote(false, paletteBean)
                .observeOn(AndroidSchedulers.mainThread()).toMaybe()
                .subscribe(new MaybeObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        // Type 1 drops the row; other types keep the row and reset its palette.
                        if (type == 1) {
                            // Uses the position that was captured when the favourite was tapped.
                            adapter.removeAt(position);
                        } else {
                            // ID 0, the default category and an empty server ID clear the
                            // palette's stored identity, so the row no longer points at the
                            // deleted record.
                            paletteBean.setID(0L);
                            paletteBean.setCategoryID(((MyApplication) activity.application).getAppComponent().getPaletteManager().getDefaultCategoryId());
                            paletteBean.setServerId("");
                            favSwitchView.switchOff();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void openPalette(PaletteBean palette) {
        getUiHelper().openEditColorCardPage(palette, getSpanCount());
    }

    /**
     * Worked values: type 1 gives 4 in grid mode and 3 otherwise; any other type gives 2 in grid
     * mode and 1 otherwise.
     */
    public final int getSpanCount() {
        int spanCount = 1;
        if (type == 1) {
            spanCount = isGrid ? 4 : 3;
        } else {
            spanCount = isGrid ? 2 : spanCount;
        }
        return spanCount;
    }

    public final void showPaletteList(int position, List<PaletteBean> paletteBeanList) {
        getUiHelper().openColorCardPageWithList(false, getSpanCount(), position, paletteBeanList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, which this class treats the same as any type other than
        // 1.
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
        }
    }

    /**
     * Cancels any save or delete still pending, so their callbacks do not touch views afterwards.
     * Cleared, not disposed: SearchActivity shows this same instance again, and it saves again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
