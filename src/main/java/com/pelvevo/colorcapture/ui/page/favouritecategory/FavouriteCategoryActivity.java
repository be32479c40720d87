/*
 * Screen that lists palette categories and lets the user create, rename and delete them, or, when
 * opened with IS_MOVE, pick one. Edit, delete and new actions first pass checkAccess and open a
 * dialog; the chosen operation then checks isVip and runs an Rx call on the palette manager. The
 * result is observed on the main thread and updates the adapter only on success. Every
 * subscription goes into disposables, which onDestroy disposes. In move mode, tapping a row posts
 * a FavouriteCategoryEvent carrying that category through EventBus and closes the screen.
 */
package com.pelvevo.colorcapture.ui.page.favouritecategory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.FavouriteCategoryNewOrEditDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import unnamed.CategoryAdapter;
import unnamed.CategoryFactory;
import unnamed.FavouriteCategoryEvent;
import unnamed.ResultObserver;

public class FavouriteCategoryActivity extends BaseActivity {
    @BindView(R.id.category_list)
    public RecyclerView categoryList;
    /**
     * Collects every subscription made by add, rename and delete so onDestroy can dispose them and
     * stop callbacks from reaching the adapter after the screen is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CategoryAdapter categoryAdapter;
    /**
     * Read once in onCreate from the IS_MOVE extra; false when the extra is absent.
     */
    public boolean isMove;

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_category);

        isMove = getIntent().getBooleanExtra("IS_MOVE", false);

        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter();
        categoryList.setAdapter(categoryAdapter);

        // pcb is null for a stale position. The edit dialog then opens with an empty name, and its
        // yes button does nothing because edit is true but pcb is null.
        categoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PaletteCategoryBean pcb = categoryAdapter.getItemOrNull(position);
            switch (view.getId()) {
                case R.id.edit:
                    showEditDialog(pcb);
                    break;
                case R.id.delete:
                    showDeleteDialog(position, pcb);
                    break;
            }
        });

        // Plain row taps act only in move mode and are ignored otherwise.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isMove) {
                PaletteCategoryBean pcb = categoryAdapter.getItemOrNull(position);
                EventBus.getDefault().post(new FavouriteCategoryEvent(pcb));
                finish();
            }
        });

        // getCategories returns the list directly, so the adapter is filled before onCreate
        // returns.
        loadCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Called through the debouncing listeners set up by the view binding for both ids.
     */
    @OnClick({R.id.close, R.id.new_category})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.new_category:
                showCreateDialog();
                break;
        }
    }

    public final void loadCategories() {
        List<PaletteCategoryBean> list = app.getAppComponent().getPaletteManager().getCategories();
        categoryAdapter.setList(list);
    }

    /**
     * The row is removed only after the delete succeeds, and nothing opens when checkAccess
     * returns false.
     */
    public final void showDeleteDialog(int position, PaletteCategoryBean pcb) {
        if (!app.getAppComponent().getAccountManager().checkAccess(getSupportFragmentManager())) {
            return;
        }
        YesNoDialogFragment dialog = new YesNoDialogFragment.Builder()
                .setTitle(getResources().getText(R.string.dialog_delete_palette_category_title).toString())
                .setContent(getResources().getText(R.string.dialog_delete_palette_category_content).toString())
                .build();
        // position is the index captured at click time; removeAt uses that index even if the rows
        // have changed by the time the delete finishes.
        dialog.setYesListener((v, result) -> deleteCategory(pcb, () -> categoryAdapter.removeAt(position)));
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void showEditDialog(PaletteCategoryBean pcb) {
        if (!app.getAppComponent().getAccountManager().checkAccess(getSupportFragmentManager())) {
            return;
        }
        FavouriteCategoryNewOrEditDialogFragment dialog = createEditDialog(true, pcb);
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void showCreateDialog() {
        if (!app.getAppComponent().getAccountManager().checkAccess(getSupportFragmentManager())) {
            return;
        }
        FavouriteCategoryNewOrEditDialogFragment dialog = createEditDialog(false, null);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Serves both modes: edit=true prefills the category's name, edit=false starts empty. An empty
     * input only shows a toast, and the dialog is dismissed only from a success callback, so
     * failures leave it open for another try.
     */
    public final FavouriteCategoryNewOrEditDialogFragment createEditDialog(boolean edit, PaletteCategoryBean pcb) {
        String categoryName = edit && pcb != null ? pcb.getName() : "";

        FavouriteCategoryNewOrEditDialogFragment dialog = FavouriteCategoryNewOrEditDialogFragment.create(categoryName, edit);
        dialog.setOnViewClickListener(v -> {
            if (v.getId() == R.id.yes) {
                String categoryNameInDialog = dialog.getInputText();
                if (TextUtils.isEmpty(categoryNameInDialog)) {
                    ToastUtils.showShort(R.string.activity_favourite_category_please_input_category_name);
                } else {
                    if (edit && pcb != null) {
                        // The bean is renamed before updateCategory, which persists this same
                        // bean. It gets its previous name back if the rename does not happen.
                        String previousName = pcb.getName();
                        pcb.setName(categoryNameInDialog);
                        // A whole-list refresh is enough because the adapter holds this same bean,
                        // which now has the new name.
                        renameCategory(pcb, () -> {
                            dialog.dismiss();
                            categoryAdapter.notifyDataSetChanged();
                        }, previousName);
                    } else if (!edit) {
                        addCategory(categoryNameInDialog, pcb1 -> {
                            dialog.dismiss();
                            categoryAdapter.addData(pcb1);
                        });
                    }
                }
            }
        });
        return dialog;
    }

    /**
     * Non-VIP users are sent to the pay page and nothing is saved. The bean is built with the
     * current category count and then saved, and the returned Long becomes its id before consumer
     * receives it.
     */
    public final void addCategory(String categoryName, Consumer<PaletteCategoryBean> consumer) {
        if (!app.getAppComponent().getAccountManager().isVip()) {
            getUiHelper().openProPayPage(16);
            return;
        }
        final PaletteCategoryBean pcb = CategoryFactory.create(categoryName, app.getAppComponent().getPaletteManager().getCategoryCount());
        app.getAppComponent().getPaletteManager().saveCategory(pcb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                        if (consumer != null) {
                            pcb.setId(result);
                            // Consumer.accept declares Exception; a failure here is only printed,
                            // and the category stays saved.
                            try {
                                consumer.accept(pcb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the dialog stays open because dismiss runs only
                        // in the consumer.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Passes a null previousName, so a blocked or failed rename keeps whatever name the caller
     * already set on the bean.
     */
    public final void renameCategory(PaletteCategoryBean pcb, Action runnableAction) {
        renameCategory(pcb, runnableAction, null);
    }

    /**
     * When previousName is non-null, it is restored on both failure paths (not VIP and update
     * error), so the list never keeps showing a name that was not saved.
     */
    private void renameCategory(PaletteCategoryBean pcb, Action runnableAction, String previousName) {
        if (!app.getAppComponent().getAccountManager().isVip()) {
            if (previousName != null) {
                pcb.setName(previousName);
            }
            getUiHelper().openProPayPage(16);
            return;
        }
        app.getAppComponent().getPaletteManager().updateCategory(pcb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer updatedMap) {
                        // runnableAction may be null; an exception it throws is only printed.
                        if (runnableAction != null) {
                            try {
                                runnableAction.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (previousName != null) {
                            pcb.setName(previousName);
                        }
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Nothing local changes until the delete succeeds; a non-VIP user or an error leaves the list
     * untouched.
     */
    public final void deleteCategory(PaletteCategoryBean pcb, Action runnableAction) {
        if (!app.getAppComponent().getAccountManager().isVip()) {
            getUiHelper().openProPayPage(16);
            return;
        }
        app.getAppComponent().getPaletteManager().deleteCategory(pcb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        if (runnableAction != null) {
                            try {
                                runnableAction.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
