/*
 * Finds palettes that look like duplicates, shows each set as a row, and deletes the older copies
 * either one row at a time or for every row at once. refreshPalettes runs loadDuplicatePalettes,
 * which groups the stored palettes by name and hands the groups to the adapter. Both delete paths
 * use getDuplicatesToDelete to pick every member except the newest by update time, then call the
 * palette manager's deletePalettes. After a delete, the in-memory groups are shrunk so each row
 * keeps just its survivor. The adapter's data list is the shared state that all of these steps
 * read and update.
 */
package com.pelvevo.colorcapture.ui.page.deduplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.ColorUtils;
import unnamed.ConfirmDialogFragment;
import unnamed.ListUtils;

/**
 * Description: 色板去重界面
 */
public class DeduplicationPaletteActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list)
    public RecyclerView list;

    /**
     * Holds the current duplicate groups. The delete paths change these items in place, so after a
     * delete the list shows local state until the next refresh.
     */
    public DuplicateGroupAdapter adapter = new DuplicateGroupAdapter();
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deduplication_palette);

        // Item animations are off, so the notifyItemChanged and notifyDataSetChanged calls made
        // after deletes redraw rows without a change animation.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The adapter shows this view when setList gets no groups, which happens when no
        // duplicates were found.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_album_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onChildClick(baseQuickAdapter, view, i));
        swipeRefreshLayout.setOnRefreshListener(() -> refreshPalettes());

        // This is the first load; later loads come from the pull-to-refresh gesture.
        refreshPalettes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tracked refresh loads and the bulk delete. Single-group deletes are not added
        // to this container.
        disposables.dispose();
    }

    /**
     * Handles the per-row clear button registered in the adapter constructor and deletes all but
     * the newest palette of that row's group. The position is captured at click time and reused
     * when the result arrives.
     */
    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DuplicateGroup group = adapter.getItem(position);
        List<PaletteBean> needRemove = getDuplicatesToDelete(group.getBeans());
        // 删除该组中的重复色板
        MyApplication.getInstance().getAppComponent().getPaletteManager().deletePalettes(needRemove)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(result -> removeFromGroup(needRemove, group, position, result))
                .subscribe(result -> { }, e -> ToastUtils.showShort(e.getMessage()));
    }

    /**
     * Runs on the main thread after deletePalettes succeeds. Only a positive count removes the
     * deleted beans from the group, leaving one, and redraws the row so its count drops to (1). A
     * zero count leaves the row as it was.
     */
    private void removeFromGroup(List<PaletteBean> needRemove, DuplicateGroup group, int position, Integer result) throws Exception {
        if (result > 0) {
            for (PaletteBean paletteBean : needRemove) {
                group.getBeans().remove(paletteBean);
            }
            adapter.notifyItemChanged(position);
        }
    }

    @OnClick({R.id.clear_all})
    public void onViewClick(View view) {
        if (view.getId() == R.id.clear_all) {
            removeDuplicates();
        }
    }

    /**
     * Bulk path for the clear-all button: gathers the older copies from every group into one list
     * and deletes them with a single call.
     */
    public final void removeDuplicates() {
        List<PaletteBean> needRemove = new ArrayList<>();
        for (DuplicateGroup group : adapter.getData()) {
            needRemove.addAll(getDuplicatesToDelete(group.getBeans()));
        }
        // With no groups, or with every group already cut to one palette, there is nothing to
        // delete, so a toast is shown and loading never starts.
        if (ListUtils.isEmpty(needRemove)) {
            ToastUtils.showShort(R.string.deduplication_palette_empty_data_toast);
            return;
        }
        // The loading state is ended by onDedupResult on success or by showErrorDialog on failure.
        showLoading();
        disposables.add(MyApplication.getInstance().getAppComponent().getPaletteManager().deletePalettes(needRemove)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(result -> onDedupResult(result))
                .subscribe(result -> { }, e -> showErrorDialog(e)));
    }

    /**
     * Failure path of the bulk delete: it ends loading, shows the exception message in a confirm
     * dialog and leaves the groups unchanged.
     */
    private void showErrorDialog(Throwable throwable) throws Exception {
        hideLoading();
        new ConfirmDialogFragment.Builder()
                .setTitle(getString(R.string.backup_restore_failure))
                .setContent(throwable.getMessage())
                .build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * After a positive delete count, each group is cut down to its bean with the highest update
     * time. The strict > keeps the first bean on ties, which is the same bean
     * getDuplicatesToDelete spares. Groups stay in the list and now show a count of 1. Loading
     * ends whatever the count.
     */
    private void onDedupResult(Integer result) throws Exception {
        if (result > 0) {
            for (DuplicateGroup group : adapter.getData()) {
                if (group.getBeans().size() > 0) {
                    PaletteBean paletteBean = group.getBeans().get(0);
                    for (PaletteBean item : group.getBeans()) {
                        if (item.getUpdateTime() > paletteBean.getUpdateTime()) {
                            paletteBean = item;
                        }
                    }
                    List<PaletteBean> retainItems = new ArrayList<>(1);
                    retainItems.add(paletteBean);
                    group.setBeans(retainItems);
                }
            }
            adapter.notifyDataSetChanged();
        }
        hideLoading();
    }

    /**
     * Returns every bean except the one with the highest update time. It walks the list keeping
     * the newest so far in flag, and whichever bean loses each comparison goes to the result; on a
     * tie the earlier bean wins. Example with update times 5, 9, 3: flag is 5; 9 is newer, so 5 is
     * added and flag becomes 9; 3 is older, so it is added. The result is [5, 3] and 9 is kept. An
     * empty list gives an empty result, and n beans give n-1.
     */
    public final List<PaletteBean> getDuplicatesToDelete(List<PaletteBean> original) {
        List<PaletteBean> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(original)) {
            PaletteBean flag = null;
            for (PaletteBean item : original) {
                if (flag != null) {
                    if (flag.getUpdateTime() >= item.getUpdateTime()) {
                        result.add(item);
                    } else {
                        result.add(flag);
                        flag = item;
                    }
                } else {
                    flag = item;
                }
            }
        }
        return result;
    }

    /**
     * Both subscribeOn and observeOn use the main thread, so loadDuplicatePalettes, including the
     * getAllPalettes read and the adapter update, runs on the UI thread. Each call adds one more
     * subscription to disposables.
     */
    public final void refreshPalettes() {
        Completable.fromAction(() -> loadDuplicatePalettes())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(it -> trackSubscription(it))
                .subscribe();
    }

    private void trackSubscription(Disposable disposable) throws Exception {
        disposables.add(disposable);
    }

    private void loadDuplicatePalettes() throws Exception {
        List<DuplicateGroup> duplicateList = new ArrayList<>();
        List<PaletteBean> allDataList = MyApplication.getInstance().getAppComponent().getPaletteManager().getAllPalettes();
        Map<String, List<PaletteBean>> groupList = new HashMap<>();
        for (PaletteBean paletteBean : allDataList) {
            // Groups are keyed on getName through a HashMap, so all palettes with a null name
            // share one key.
            List<PaletteBean> group = groupList.get(paletteBean.getName());
            if (group == null) {
                group = new ArrayList<>();
                group.add(paletteBean);
                groupList.put(paletteBean.getName(), group);
            } else {
                // A later palette joins only if it matches the group's first member: both names
                // null; or equal names with both getNameZH values null; or equal getNameZH values,
                // color lists equal by ListUtils.isEqual and equal category IDs. A palette that
                // fails is put in no group and so is never offered for deletion.
                PaletteBean first = group.get(0);
                if ((paletteBean.getName() == null && first.getName() == null) ||
                        (paletteBean.getName() != null && first.getName() != null &&
                                paletteBean.getName().equals(first.getName()) &&
                                paletteBean.getNameZH() == null && first.getNameZH() == null) ||
                        (paletteBean.getNameZH() != null && first.getNameZH() != null &&
                                paletteBean.getNameZH().equals(first.getNameZH()) &&
                                ListUtils.isEqual(paletteBean.getColors(), first.getColors()) &&
                                paletteBean.getCategoryID() == (first.getCategoryID()))) {
                    group.add(paletteBean);
                }
            }
        }
        // Only names with more than one matching palette become rows. HashMap iteration sets the
        // row order, which does not follow the order of the stored palettes.
        for (Map.Entry<String, List<PaletteBean>> entry : groupList.entrySet()) {
            if (ListUtils.isNotEmpty(entry.getValue()) && entry.getValue().size() > 1) {
                duplicateList.add(new DuplicateGroup(entry.getKey(), entry.getValue()));
            }
        }
        adapter.setList(duplicateList);
        // Stops the spinner started by a pull-to-refresh gesture.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows one row per group, each with a clear button whose clicks reach the activity through
     * its child-click listener.
     */
    public static class DuplicateGroupAdapter extends BaseQuickAdapter<DuplicateGroup, BaseViewHolder> {

        public DuplicateGroupAdapter() {
            super(R.layout.item_deduplication_palette_parent_node);
            addChildClickViewIds(R.id.clear);
        }

        @Override
        public void convert(BaseViewHolder helper, DuplicateGroup item) {
            helper.setText(R.id.name, item.getName());
            // Number of palettes still in the group, for example (3) before a delete and (1) after
            // it.
            helper.setText(R.id.num, String.format(Locale.CHINA, "(%d)", item.getBeans().size()));
            if (ListUtils.isNotEmpty(item.getBeans())) {
                // The five swatches come from the first bean only, reading indexes 0 to 4 through
                // getColor and parsing them with ColorUtils.
                PaletteBean paletteBean = item.getBeans().get(0);
                if (paletteBean != null) {
                    helper.setBackgroundColor(R.id.color1, ColorUtils.parseColor(paletteBean.getColor(0)));
                    helper.setBackgroundColor(R.id.color2, ColorUtils.parseColor(paletteBean.getColor(1)));
                    helper.setBackgroundColor(R.id.color3, ColorUtils.parseColor(paletteBean.getColor(2)));
                    helper.setBackgroundColor(R.id.color4, ColorUtils.parseColor(paletteBean.getColor(3)));
                    helper.setBackgroundColor(R.id.color5, ColorUtils.parseColor(paletteBean.getColor(4)));
                }
            }
        }
    }

    /**
     * One row's data: the shared palette name, which is the HashMap key and may be null, and the
     * matching palettes. beans is the same list object the grouping map built. Per-row deletes
     * remove from it in place, while the bulk path replaces it through setBeans.
     */
    public static class DuplicateGroup {
        public String name;
        public List<PaletteBean> beans = new ArrayList<>();

        public DuplicateGroup(String name, List<PaletteBean> beans) {
            this.name = name;
            this.beans = beans;
        }

        public List<PaletteBean> getBeans() {
            return beans;
        }

        public String getName() {
            return name;
        }

        public void setBeans(List<PaletteBean> beans) {
            this.beans = beans;
        }
    }
}
