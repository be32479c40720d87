/*
 * Shows the saved palettes of one category at a time: a tab strip of categories above a list, with
 * an edit mode for choosing several palettes to delete or move. Tabs and list are filled from the
 * palette manager of the app component. reloadTabs is the common path: it rebuilds the tabs, picks
 * a category, records it as current and loads its palettes into paletteAdapter. EventBus handlers,
 * which run on the main thread, redo parts of this after sync, restore, category or palette
 * changes. Both adapters are created in onContentViewCreated before any listener is bound or data
 * is loaded, and RxJava subscriptions are gathered in disposables until the view is destroyed.
 */
package com.pelvevo.colorcapture.ui.page.index.favourite;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.bean.pojo.FavouriteTabBean;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.popup.FavouriteToolbarPopup;
import com.pelvevo.colorcapture.ui.popup.FavouriteToolbarPopupFactory;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.ActivityDelegate;
import unnamed.BackupRestoreEvent;
import unnamed.BaseFragment;
import unnamed.CategoryChangedEvent;
import unnamed.RefreshMainEditModeEvent;
import unnamed.FavouriteCategoryEvent;
import unnamed.FavouriteRefreshEvent;
import unnamed.ListUtils;
import unnamed.OperationResult;
import unnamed.PaletteAdapter;
import unnamed.PaletteModeDialog;
import unnamed.RefreshColorCardTypeEvent;
import unnamed.PaletteSyncEvent;
import unnamed.TitleAdapter;
import unnamed.ViewAnimator;
import unnamed.ViewHolderUtils;

public class FavouriteFragment extends BaseFragment {
    @BindView(R.id.menu)
    public ImageView menu;
    @BindView(R.id.edit_bottom_bar_delete)
    public TextView editBottomBarDelete;
    @BindView(R.id.edit_bottom_bar)
    public ViewGroup editBottomBar;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.edit_bottom_bar_move_to)
    public TextView editBottomBarMoveTo;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbarView;

    /**
     * Collects the subscriptions started here so they can all be disposed together in onDestroyView.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in initListView; the event handlers and click paths use it without a null check, so
     * nothing may reach them before onContentViewCreated has run.
     */
    public PaletteAdapter paletteAdapter;
    public BasePopupView toolbarPopup;
    /**
     * Created in initTabs; the tabs it shows are the FavouriteTabBean wrappers built by
     * toFavouriteTabs.
     */
    public TitleAdapter tabAdapter;
    /**
     * Built on the first call to getPaletteModeDialog and then kept; unlike toolbarPopup it is not
     * cleared in onDestroyView.
     */
    public PaletteModeDialog paletteModeDialog;
    /**
     * True while the bottom edit bar is visible and the adapter is in select mode, since
     * setEditMode changes all of these together. It also decides what the menu button does in
     * onViewClick.
     */
    public boolean editMode = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBackupRestoreEvent(BackupRestoreEvent refreshEvent) {
        // Tabs and list are rebuilt from scratch, which also moves the selection back to the first
        // category.
        reloadTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFavouriteCategory(FavouriteCategoryEvent categoryEvent) {
        // Only VIP accounts may move palettes; other accounts are sent to the pay page instead,
        // and the selection is left as it is.
        if (app.getAppComponent().getAccountManager().isVip()) {
            PaletteCategoryBean category = categoryEvent.getCategory();
            // The selection is read when the event arrives, before the move starts.
            final List<PaletteBean> selectedPaletteList = paletteAdapter.getSelectedList();
            app.getAppComponent().getPaletteManager()
                .movePalettesToCategory(selectedPaletteList, category.getId(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .toMaybe().subscribe(new MaybeObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {
                        // After a successful move the view follows the palettes: the target
                        // category's tab is selected and its palettes are loaded. onError does
                        // nothing, so after a failed move the current tab and list stay as they
                        // were.
                        tabAdapter.selectById(category.getId());
                        loadPalettes(category.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disp) {
                        // Registered so that onDestroyView disposes the move if the view goes away
                        // before it finishes.
                        disposables.add(disp);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        } else {
            getUiHelper().openProPayPage(16);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshColorCardType(RefreshColorCardTypeEvent cardTypeEvent) {
        // The data is unchanged; every row is rebound with the same palettes.
        paletteAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshFavouriteEvent(FavouriteRefreshEvent refreshEvent) {
        reloadTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshPaletteCategory(CategoryChangedEvent categoryEvent) {
        // For types 1 and 3 the view falls back to the first tab and category id 1; for any other
        // type the current category and list stay as they are. The tab data is rebuilt in every
        // case, after the selection change.
        if (categoryEvent.getType() == 1 || categoryEvent.getType() == 3) {
            tabAdapter.selectItem(0);
            loadPalettes(1L);
        }
        tabAdapter.setData(toFavouriteTabs(app.getAppComponent().getPaletteManager().getCategories()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSyncDataResultEvent(PaletteSyncEvent syncEvent) {
        // On success the view goes back to the first tab and category 1. On failure the category
        // is not switched: tabs are rebuilt and the list is refilled from the manager's current
        // palettes.
        if (syncEvent.isSuccess()) {
            tabAdapter.selectItem(0);
            loadPalettes(1L);
            tabAdapter.setData(toFavouriteTabs(app.getAppComponent().getPaletteManager().getCategories()));
        } else {
            tabAdapter.setData(toFavouriteTabs(app.getAppComponent().getPaletteManager().getCategories()));
            paletteAdapter.replaceData(((MyApplication) activity.application)
                .getAppComponent()
                .getPaletteManager()
                .getCurrentPalettes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateFavouritePalette(OperationResult result) {
        // The two flags are checked independently: one reloads the list from the current palettes,
        // the other scrolls to the top, so one result may do both, either or neither.
        if (result.isEnabled()) {
            paletteAdapter.replaceData(((MyApplication) activity.application)
                .getAppComponent()
                .getPaletteManager()
                .getCurrentPalettes());
        }
        if (result.isSuccess()) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Wraps each category in order, so tab i matches category i; an empty list gives no tabs.
     */
    public final List<FavouriteTabBean> toFavouriteTabs(List<PaletteCategoryBean> categories) {
        List<FavouriteTabBean> tabs = new ArrayList<>();
        for (PaletteCategoryBean category : categories) {
            tabs.add(new FavouriteTabBean(category));
        }
        return tabs;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourite, container, false);
    }

    /**
     * Falls back to category id 1 when there are no categories. For example, categories with ids 5
     * and 7 give two tabs and select 5, while no categories give no tabs and select 1. The id is
     * stored as current in the manager before the palettes are loaded, so later reads of the
     * current category, such as in postCategoryChanged, see it.
     */
    public final void reloadTabs() {
        List<FavouriteTabBean> tabs = toFavouriteTabs(app.getAppComponent().getPaletteManager().getCategories());
        tabAdapter.setData(tabs);
        long categoryId;
        if (tabs.size() > 0) {
            categoryId = tabs.get(0).getCategoryBean().getId();
        } else {
            categoryId = 1L;
        }
        tabAdapter.selectById(categoryId);
        app.getAppComponent().getPaletteManager().setCurrentCategoryId(categoryId);
        loadPalettes(categoryId);
    }

    public final void loadPalettes(long categoryId) {
        // switchCategory returns the category's palettes, and the whole adapter list is replaced
        // with them.
        final List<PaletteBean> palettes = app.getAppComponent().getPaletteManager().switchCategory(categoryId);
        paletteAdapter.replaceData(palettes);
    }

    /**
     * An enabled delete button is pinkish red and an enabled move-to button uses the default text
     * color; when disabled, both use the same muted color. Each button is touched only when its
     * enabled state actually changes, so repeated calls with the same value do nothing.
     */
    public final void updateEditButtons(boolean enabled) {
        if (enabled) {
            int textColor = getResources().getColor(R.color.text_color_default);
            int textColorEnable = getResources().getColor(R.color.pinkish_red);
            if (!editBottomBarDelete.isEnabled()) {
                editBottomBarDelete.setEnabled(true);
                editBottomBarDelete.setTextColor(textColorEnable);
            }
            if (!editBottomBarMoveTo.isEnabled()) {
                editBottomBarMoveTo.setEnabled(true);
                editBottomBarMoveTo.setTextColor(textColor);
            }
        } else {
            int textColor = getResources().getColor(R.color.fragment_favourite_bottom_edit_toolbar_text_enable_false);
            if (editBottomBarDelete.isEnabled()) {
                editBottomBarDelete.setEnabled(false);
                editBottomBarDelete.setTextColor(textColor);
            }
            if (editBottomBarMoveTo.isEnabled()) {
                editBottomBarMoveTo.setEnabled(false);
                editBottomBarMoveTo.setTextColor(textColor);
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Selection is cleared on every change in either direction, so edit mode always starts with
     * nothing selected. The new mode is then announced with RefreshMainEditModeEvent.
     */
    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        if (this.editMode) {
            editBottomBar.setVisibility(View.VISIBLE);
            // In edit mode the menu button turns into the category button; onViewClick checks
            // editMode to decide whether it opens the category page or the options popup.
            menu.setImageResource(R.drawable.icon_category);
        } else {
            editBottomBar.setVisibility(View.GONE);
            menu.setImageResource(R.drawable.icon_favourite_options);
        }
        paletteAdapter.clearSelected();
        paletteAdapter.setSelectMode(editMode);
        EventBus.getDefault().post(new RefreshMainEditModeEvent(editMode));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Order matters: both adapters must exist before bindAdapterListeners attaches listeners
        // to them, and reloadTabs fills them last.
        super.onContentViewCreated(inflater, container, savedInstanceState, contentView);
        initTabs();
        initListView();
        bindAdapterListeners();
        reloadTabs();
    }

    public final void initTabs() {
        // The indicator is passed to TitleAdapter and also receives the CommonNavigator that wraps
        // that adapter, so both sides of the tab strip refer to each other.
        tabAdapter = new TitleAdapter(magicIndicator);
        CommonNavigator navigator = new CommonNavigator(requireContext());
        navigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(navigator);
    }

    public final void initListView() {
        paletteAdapter = new PaletteAdapter(app);
        // Install empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.view_favourite_empty_data, null);
        // With Chinese-language settings a different empty-state image is used; other languages
        // keep the layout's default image.
        if (app.getSettings().isChineseLanguage()) {
            ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.img_palettes_empty_bg_zh);
        }
        paletteAdapter.setEmptyView(emptyView);
        // A blank footer row as tall as R.dimen.dp25. getDimension yields pixels as a float and
        // intValue truncates it, so 87.5 px becomes 87.
        View footView = new View(requireContext());
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            Float.valueOf(getResources().getDimension(R.dimen.dp25)).intValue()));
        paletteAdapter.addFooterView(footView);
        // Config list view
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(paletteAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only the row at the adapter's last position gets extra bottom space, equal to
                // the bottom edit toolbar's height plus 10 px. With 9 rows, position 8 gets it;
                // NO_POSITION (-1) matches only when the item count is 0.
                if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                    // It means the last one item here
                    outRect.bottom += (getResources()
                        .getDimensionPixelSize(R.dimen.fragment_favourite_bottom_edit_toolbar) + 10);
                }
            }
        });

        // When refresh is switched off in settings the gesture is disabled, but the listener below
        // is still installed.
        if (!app.getSettings().isRefreshEnabled()) {
            swipeRefreshLayout.setEnabled(false);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts a sync. The fragment only shows an error's message as a
                // toast and stops the spinner when the sync finishes; onSuccess does nothing to
                // the list.
                app.getAppComponent().getPaletteManager()
                    .sync(true, new ActivityDelegate.Callback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            // Runs on finish whatever the outcome, so the spinner cannot stay on
                            // after an error.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onSuccess(boolean changed) {
                        }
                    });
            }
        });
    }

    @OnClick({R.id.menu,
        R.id.edit_bottom_bar_move_to,
        R.id.edit_bottom_bar_delete,
        R.id.edit_bottom_bar_cancel})
    public void onViewClick(View view) {
        // In edit mode the menu button opens the category page with false, otherwise it shows the
        // options popup. Move-to and delete both pass the account access check first (delete does
        // so inside its dialog method), and cancel leaves edit mode.
        switch (view.getId()) {
            case R.id.menu:
                if (editMode) {
                    getUiHelper().openFavouriteCategoryPage(false);
                } else {
                    getToolbarPopup().show();
                }
                break;
            case R.id.edit_bottom_bar_move_to:
                // Move to... button
                if (app.getAppComponent().getAccountManager().checkAccess(getParentFragmentManager())) {
                    getUiHelper().openFavouriteCategoryPage(true);
                }
                break;
            case R.id.edit_bottom_bar_delete:
                // Delete button
                showDeleteSelectedDialog();
                break;
            case R.id.edit_bottom_bar_cancel:
                // Cancel edit mode
                setEditMode(false);
                break;
            default:
                break;
        }
    }

    public final void bindAdapterListeners() {
        tabAdapter.setTitleOnClickListener(new TitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view, FavouriteTabBean category, int position) {
                // Loads the palettes of the tapped tab's category.
                loadPalettes(category.getCategoryBean().getId());
            }
        });
        // Tapping a card animates it first; the color card page is opened from the animator's
        // callback.
        paletteAdapter.setItemClickListener((baseViewHolder, paletteBean) ->
            startHolderTask(baseViewHolder, paletteBean));
        // The left button opens the confirm dialog for deleting that single palette, and the right
        // button opens its edit page.
        paletteAdapter.setLeftButtonListener((view, baseViewHolder, paletteBean, i) ->
            onPaletteDeleteClick(view, baseViewHolder, paletteBean, i));
        paletteAdapter.setRightButtonListener((view, baseViewHolder, paletteBean, i) ->
            onPaletteDetailClick(view, baseViewHolder, paletteBean, i));
        paletteAdapter.setSelectListener((baseViewHolder, paletteBean) -> onPaletteCardLongClick(baseViewHolder, paletteBean));
        // The buttons follow the selection count: the first added palette enables them and
        // removing the last one disables them. For example, selecting two palettes and deselecting
        // one keeps them enabled; deselecting the second disables them.
        paletteAdapter.setSelectionListener(new PaletteAdapter.SelectionListener() {
            @Override
            public void onAdded() {
                if (paletteAdapter.getSelectedList().size() > 0) {
                    updateEditButtons(true);
                }
            }

            @Override
            public void onRemoved() {
                if (paletteAdapter.getSelectedList().size() == 0) {
                    updateEditButtons(false);
                }
            }
        });
    }

    /**
     * Created on first use and then reused; it is reset to null when the view is destroyed.
     */
    public final BasePopupView getToolbarPopup() {
        if (toolbarPopup == null) {
            // The factory builds the popup anchored to the menu button, with item clicks going to
            // onToolbarMenuItemClick.
            toolbarPopup = new FavouriteToolbarPopupFactory(activity).show(menu, item ->
                onToolbarMenuItemClick(item));
        }
        return toolbarPopup;
    }

    public final PaletteModeDialog getPaletteModeDialog() {
        if (paletteModeDialog == null) {
            paletteModeDialog = new PaletteModeDialog();
            // The listener is attached only once, when the dialog is built.
            paletteModeDialog.setItemClickListener((adapter, viewHolder, i) ->
                onPaletteModeItemClick(adapter, viewHolder, i));
        }
        return paletteModeDialog;
    }

    /**
     * Handles types 1 to 4; any other type does nothing. Afterwards the popup is dismissed for
     * every type.
     */
    private void onToolbarMenuItemClick(FavouriteToolbarPopup.FavouriteToolbarItem item) {
        switch (item.getType()) {
            case 1:
                getUiHelper().openSearchPage(1);
                break;
            case 2:
                // Toggle edit mode
                setEditMode(!editMode);
                break;
            case 3:
                // Select display mode
                getPaletteModeDialog()
                    .show(getChildFragmentManager(), "selectPaletteModeDialog");
                break;
            case 4:
                getUiHelper().openDeduplicationPage();
                break;
        }
        if (toolbarPopup != null) {
            toolbarPopup.dismiss();
        }
    }

    /**
     * A null item leaves the mode unchanged, but the dialog is still dismissed.
     */
    private void onPaletteModeItemClick(BaseQuickAdapter adapter, View view, int position) {
        PaletteModeDialog.PaletteModeItem item = (PaletteModeDialog.PaletteModeItem) adapter.getItem(position);
        if (item != null) {
            app.setMode(item.mode);
        }
        paletteModeDialog.dismiss();
    }

    private void onPaletteHolderClick(BaseViewHolder baseViewHolder) {
        // The position is read from the holder when the click happens rather than when the row was
        // bound.
        final int position = ViewHolderUtils.getPosition(baseViewHolder);
        sendPaletteAction(position);
    }

    private void startHolderTask(BaseViewHolder baseViewHolder, PaletteBean paletteBean) {
        ViewAnimator animator = new ViewAnimator();
        // The click handler is handed to the animator as a callback, so the page is opened through
        // the animation and not directly by the click.
        animator.build(ViewHolderUtils.getItemView(baseViewHolder),
            () -> onPaletteHolderClick(baseViewHolder)).start();
    }

    private void onPaletteDeleteClick(SwitchImageView favouriteView,
                                      final BaseViewHolder baseViewHolder,
                                      PaletteBean paletteBean,
                                      int position) {
        // The row index comes from the holder, not from the position argument.
        showDeletePaletteDialog(paletteBean, ViewHolderUtils.getPosition(baseViewHolder));
    }

    private void onPaletteDetailClick(SwitchImageView modeResourceImeView,
                                      final BaseViewHolder baseViewHolder,
                                      PaletteBean paletteBean,
                                      int position) {
        openPaletteDetail(paletteBean);
    }

    public static void onPaletteCardLongClick(BaseViewHolder baseViewHolder, PaletteBean paletteBean) {
    }

    private void onDeletePaletteConfirmed(PaletteBean paletteBean, int position, View confirmButtonView, YesNoDialogFragment dialogFragment) {
        deletePalette(paletteBean, position);
    }

    public final void deletePalette(PaletteBean bean, int position) {
        // The row leaves the adapter at once, before the stored delete runs; the subscription is
        // kept in disposables, so destroying the view disposes it.
        paletteAdapter.removeAt(position);
        disposables.add(MyApplication.getInstance()
            .getAppComponent()
            .getPaletteManager()
            .deletePalette(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(count -> { }, error -> { }));
    }

    public final void showDeletePaletteDialog(final PaletteBean bean, final int position) {
        // The dialog is shown only if the access check passes; confirming deletes the palette at
        // the given position.
        if (app.getAppComponent().getAccountManager().checkAccess(getParentFragmentManager())) {
            final YesNoDialogFragment dialogFragment = new YesNoDialogFragment.Builder()
                .setTitle(getResources().getText(R.string.delete_this_palette).toString())
                .setContent(getResources().getText(R.string.delete_descibe).toString())
                .build();
            dialogFragment.setYesListener((confirmButtonView, fragment) ->
                onDeletePaletteConfirmed(bean, position, confirmButtonView, fragment));
            dialogFragment.show(getParentFragmentManager(), "deleteDialog");
        }
    }

    private void confirmMoveToCategory(View confirmButtonView, YesNoDialogFragment dialogFragment) {
        final List<PaletteBean> selectedList = paletteAdapter.getSelectedList();
        // An empty selection does nothing. Otherwise the selected palettes are deleted, and
        // postCategoryChanged is called with that same list only when the delete succeeds.
        if (!ListUtils.isEmpty(selectedList)) {
            app.getAppComponent()
                .getPaletteManager()
                .deletePalettes(selectedList)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((this::addDisposable))
                .doOnSuccess(i -> onMovedPalettes(selectedList, i))
                .subscribe(count -> { }, error -> { });
        }
    }

    /**
     * Target of the doOnSubscribe method reference, so this subscription is disposed along with
     * the others.
     */
    private void addDisposable(Disposable disposable) throws Exception {
        disposables.add(disposable);
    }

    private void onMovedPalettes(final List<PaletteBean> movedList, Integer number) throws Exception {
        postCategoryChanged(movedList);
    }

    public final void postCategoryChanged(List<PaletteBean> movedList) {
        // Only the first palette of the list is compared with the current category.
        Iterator<PaletteBean> iterator = movedList.iterator();
        // For example, if the first palette has categoryID 4 and the current category id is 4, the
        // flag is true; an empty list gives false without reading the manager.
        boolean firstInCurrentCategory = iterator.hasNext()
            && iterator.next().categoryID == app.getAppComponent().getPaletteManager().getCurrentCategoryId();
        // Delivered through EventBus to handleUpdateFavouritePalette.
        EventBus.getDefault().post(new OperationResult(1, firstInCurrentCategory));
    }

    public final void showDeleteSelectedDialog() {
        // Uses the same title and text as the single-palette dialog, but confirming acts on the
        // whole selection through confirmMoveToCategory.
        if (app.getAppComponent().getAccountManager().checkAccess(getParentFragmentManager())) {
            final YesNoDialogFragment dialogFragment =
                new YesNoDialogFragment.Builder()
                    .setTitle(getResources().getText(R.string.delete_this_palette).toString())
                    .setContent(getResources().getText(R.string.delete_descibe).toString())
                    .build();
            dialogFragment.setYesListener((confirmButtonView, fragment) ->
                confirmMoveToCategory(confirmButtonView, fragment));
            dialogFragment.show(getParentFragmentManager(), "deleteDialog");
        }
    }

    /**
     * @param position index of adapter.
     */
    public final void sendPaletteAction(final int position) {
        getUiHelper().openColorCardPage(3, position);
    }

    public final void openPaletteDetail(final PaletteBean bean) {
        getUiHelper().openEditColorCardPage(bean, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, keeps the composite usable: if a new view is created, later
        // subscriptions are added normally instead of being disposed at once.
        disposables.clear();
        if (toolbarPopup != null) {
            toolbarPopup.dismiss();
            // Nulled so that getToolbarPopup builds a new popup for the next view's menu button.
            toolbarPopup = null;
        }
    }
}
