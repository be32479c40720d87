/*
 * Runs a color search screen in which typed text drives association lookups shown in a dropdown
 * list, and a submit, a tab or history tap, or a suggestion tap produces a full result list. Every
 * path to results ends in showResults, which fills the results fragment and swaps it into the
 * content container in place of the record fragment. Subscriptions are collected in
 * searchDisposables, except the live association lookup, which is held alone in disposable so that
 * newer input, a submit or a suggestion tap can cancel it. The ignoreTextChange flag is shared by
 * the text handler, the programmatic setters and the touch listener.
 */
package com.pelvevo.colorcapture.ui.page.search.mainsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.SearchHistoryBean;
import com.pelvevo.colorcapture.bean.pojo.SearchAssociationBean;
import com.pelvevo.colorcapture.bean.pojo.SearchPaletteBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.page.search.searchedlist.SearchedListFragment;
import com.pelvevo.colorcapture.ui.page.search.searchrecord.SearchRecordFragment;

import java.util.ArrayList;
import java.util.List;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.CollectionUtils;
import io.reactivex.Observer;
import com.blankj.utilcode.util.KeyboardUtils;
import unnamed.PaletteRepository;
import unnamed.SearchAssociationAdapter;
import unnamed.SearchHelper;
import unnamed.SearchHistoryManager;

public class SearchActivity extends BaseActivity implements PaletteRepository {

    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.input_search)
    public EditText inputSearch;
    @BindView(R.id.clear_input)
    public ImageView clearInput;
    @BindView(R.id.search_association_list)
    public RecyclerView searchAssociationList;

    public SearchRecordFragment recordFragment;
    public SearchedListFragment searchedListFragment;
    public SearchAssociationAdapter searchAssociationAdapter;
    /**
     * SearchHelper is given this activity, and its searchObservable supplies every lookup below,
     * both the live suggestions and the full searches.
     */
    public SearchHelper searchPresenter = new SearchHelper(this);
    // Set while the input text is filled in by code, so no association lookup is triggered
    public boolean ignoreTextChange = false;

    /**
     * Holds only the latest association lookup from onTextChanged, so that a submit or a
     * suggestion tap can dispose it before its late answer reopens the dropdown over the results.
     */
    public Disposable disposable;
    /**
     * Read from the "ACTIVITY_TYPE" intent extra, or -1 when the extra is absent, and passed both
     * to the two fragments and to each search.
     */
    public int activityType;
    /**
     * Collects the text-event subscription and every full-search subscription so that onDestroy
     * can cancel them together.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
    }

    public final void initViews() {
        activityType = getIntent().getIntExtra("ACTIVITY_TYPE", -1);
        recordFragment = SearchRecordFragment.newInstance(activityType);
        searchedListFragment = SearchedListFragment.newInstance(activityType);
        // The record fragment shows first, and the results fragment replaces it only once a search
        // returns data.
        showRecordFragment();
        searchAssociationList.setLayoutManager(new LinearLayoutManager(this));
        searchAssociationAdapter = new SearchAssociationAdapter();
        searchAssociationList.setAdapter(searchAssociationAdapter);
        bindSearchListeners();
    }

    public final void bindSearchListeners() {
        // Subscribing and observing on the main thread keeps the text watcher and all view updates
        // on the UI thread.
        RxTextView.afterTextChangeEvents(inputSearch)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<TextViewAfterTextChangeEvent>() {
                @Override
                public void onSubscribe(Disposable d) {
                    searchDisposables.add(d);
                }

                @Override
                public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                    onTextChanged(textViewAfterTextChangeEvent);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onEditorAction2(v, actionId, event);
                // Returning false lets the default editor-action handling continue after the
                // search has started.
                return false;
            }
        });
        // Tab-label taps and history-keyword taps both end in performSearch, which fills the input
        // and runs a full search.
        recordFragment.setTabClickListener((view, label) -> onTabClick(view, label));
        recordFragment.setSearchHistoryListener((view, keyword) -> onSearchHistoryClick(view, keyword));
        searchAssociationAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));
        inputSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the field clears the suppression flag, so typing after a
                // programmatic fill triggers lookups again.
                ignoreTextChange = false;
                return false;

            }
        });
    }

    public final void onTextChanged(TextViewAfterTextChangeEvent event) {
        String input = event.editable().toString().trim();
        LogUtils.i("input search context", input);
        if (!TextUtils.isEmpty(input)) {
            // The clear button is updated before the suppression check, so it follows the text
            // even when no lookup runs.
            if (clearInput.getVisibility() != View.VISIBLE) clearInput.setVisibility(View.VISIBLE);
        } else {
            if (clearInput.getVisibility() == View.VISIBLE) clearInput.setVisibility(View.GONE);
        }
        if (ignoreTextChange) {
            return;
        }
        // Disposing the previous lookup leaves only the newest input's answer to fill the
        // dropdown. For example, typing "re" and then "red" quickly cancels the pending "re"
        // request.
        if (!TextUtils.isEmpty(input)) {
            if (null != disposable) {
                disposable.dispose();
            }
            searchPresenter.searchObservable(input, activityType).subscribe(new Observer<List<SearchAssociationBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(List<SearchAssociationBean> associationBeans) {
                    LogUtils.i("afterTextChanged");
                    // An empty answer hides the dropdown instead of showing an empty list.
                    if (associationBeans.size() > 0) {
                        if (searchAssociationList.getVisibility() != View.VISIBLE)
                            searchAssociationList.setVisibility(View.VISIBLE);
                        searchAssociationAdapter.setList(associationBeans);
                    } else {
                        hideAssociationList();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideAssociationList();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // Cleared text returns to the record fragment and closes the dropdown.
            showRecordFragment();
            hideAssociationList();
        }
    }

    public final void onEditorAction2(TextView v, int actionId, KeyEvent event) {
        String input = v.getText().toString().trim();
        // A submit is send, done, or a hardware Enter key-down. The matching key-up fails the
        // test, so one press searches only once.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
            && KeyEvent.ACTION_DOWN == event.getAction())) {
            if (!TextUtils.isEmpty(input)) {
                // Cancels any pending suggestion lookup so that it cannot reopen the dropdown over
                // the results.
                if (null != disposable) disposable.dispose();
                // The submitted text goes into history before the search runs, whatever its
                // outcome, and the callback reloads the record fragment's history.
                SearchHistoryManager.getInstance().addAndNotify(SearchHistoryBean.Bulid(input), (SH) -> {
                    refreshRecords(SH);
                });
                showLoading();
                searchPresenter.searchObservable(input, activityType).subscribe(new Observer<List<SearchAssociationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<SearchAssociationBean> associationBeans) {
                        hideLoading();
                        // The display mode follows the first bean's flag only. For example, beans
                        // [A(true), B(false)] are shown as a color-scheme list.
                        boolean useColorScheme = false;
                        if (CollectionUtils.isNotEmpty(associationBeans)) {
                            useColorScheme = associationBeans.get(0).useColorSchemeList;
                        }
                        showResults(buildPaletteList(associationBeans), useColorScheme);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                // Submitting blank input returns to the record fragment.
                showRecordFragment();
            }
            // The keyboard is hidden on every submit, blank or not.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(inputSearch);
            }
        }
    }

    /**
     * Reloads the record fragment's history list after the manager reports the addition.
     */
    private void refreshRecords(SearchHistoryBean searchHistoryBean) {
        if (null != recordFragment) recordFragment.loadHistory();
    }

    private void onTabClick(View v, String label) {
        performSearch(label);
    }

    private void onSearchHistoryClick(View v, String keyword) {
        performSearch(keyword);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != disposable) disposable.dispose();
        SearchAssociationBean bean = searchAssociationAdapter.getItem(position);
        // Fills the input with the suggestion and sets the suppression flag, which stays set until
        // the field is touched or the clear button is used.
        setInputTextSilently(bean.searchText);
        List<SearchPaletteBean> resultList = new ArrayList<>();
        // A color-scheme bean contributes its whole list. Otherwise, or if that list is null, it
        // contributes its single data entry.
        if (bean.useColorSchemeList && null != bean.colorSchemePaletteBeanList) {
            resultList.addAll(bean.colorSchemePaletteBeanList);
        } else {
            resultList.add(bean.data);
        }
        // Unlike onEditorAction2, this uses add without a callback, so the record fragment's
        // history is not reloaded here.
        SearchHistoryManager.getInstance().add(SearchHistoryBean.Bulid(bean.searchText));
        LogUtils.i(resultList.size());
        showResults(resultList, bean.useColorSchemeList);
    }

    public final void showResults(List<SearchPaletteBean> list, boolean isColorList) {
        // Users who are not VIP get the pay page opened, but the results below are still set and
        // shown.
        if (!app.getAppComponent().getAccountManager().isVip()) {
            getUiHelper().openProPayPage(10);
        }

        if (null != list && list.size() > 0) {
            // The data is set first, so both paths, refreshing an attached fragment or replacing
            // it in for the first time, use the new list.
            searchedListFragment.setData(list, isColorList);
            if (searchedListFragment.isAdded()) {
                searchedListFragment.refreshList();
            } else {
                showListFragment();
            }
        } else {
            // A null or empty result falls back to the record fragment.
            showRecordFragment();
        }
        hideAssociationList();
    }

    /**
     * Flattens association beans into one palette list in input order. For example, A with a
     * 3-item scheme list followed by B without one gives 4 entries: A's three, then B's data. Null
     * or empty input gives an empty list.
     */
    public final List<SearchPaletteBean> buildPaletteList(List<SearchAssociationBean> colorBeans) {
        List<SearchPaletteBean> paletteBeans = new ArrayList<>();
        if (null != colorBeans && colorBeans.size() > 0) {
            SearchAssociationBean bean;
            for (int i = 0; i < colorBeans.size(); i++) {
                bean = colorBeans.get(i);
                if (bean.useColorSchemeList && null != bean.colorSchemePaletteBeanList) {
                    paletteBeans.addAll(bean.colorSchemePaletteBeanList);
                } else {
                    paletteBeans.add(bean.data);
                }
            }
        }
        return paletteBeans;
    }

    /**
     * Unlike a submit, this stores the keyword in history only when the search finds something,
     * and an empty answer shows a toast and leaves the fragments as they are.
     */
    public final void performSearch(String keyword) {
        setInputTextSilently(keyword);
        showLoading();
        searchPresenter.searchObservable(keyword, activityType).subscribe(new Observer<List<SearchAssociationBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                searchDisposables.add(d);
            }

            @Override
            public void onNext(List<SearchAssociationBean> associationBeans) {
                hideLoading();
                if (associationBeans.size() > 0) {
                    SearchHistoryManager.getInstance().add(SearchHistoryBean.Bulid(keyword));
                    SearchAssociationBean searchBean = associationBeans.get(0);
                    showResults(buildPaletteList(associationBeans), searchBean.useColorSchemeList);
                } else {
                    ToastUtils.showShort(R.string.search_color_card_failure);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Clears the suppression flag so that later edits trigger lookups again. The clear button uses
     * this.
     */
    public final void resetInputText(String text) {
        inputSearch.setText(text);
        ignoreTextChange = false;
    }

    public final void setInputTextSilently(String text) {
        inputSearch.setText(text);
        ignoreTextChange = true;
    }

    /**
     * The tv_search view closes the screen rather than running a search.
     */
    @OnClick({R.id.clear_input, R.id.tv_search})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.clear_input:
                resetInputText("");
                clearInput.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                finish();
                break;
        }
    }

    /**
     * The same fragment instances are swapped back and forth, so each keeps the fields set on it
     * earlier, such as the results fragment's data.
     */
    public final void showRecordFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, recordFragment)
            .commit();
    }

    public final void showListFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, searchedListFragment)
            .commit();
    }

    @Override
    public boolean isImmersiveStatusBar() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.statue_bar_color_tab);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * From the results fragment, goes back to the record fragment and empties the input. From the
     * record fragment, closes the activity.
     */
    public final void handleBack() {
        if (searchedListFragment.isAdded()) {
            showRecordFragment();
            inputSearch.setText("");
        } else {
            finish();
        }
    }


    /**
     * The null check covers the list field, which the view binding's unbind sets to null.
     */
    public final void hideAssociationList() {
        if (null != searchAssociationList && searchAssociationList.getVisibility() == View.VISIBLE)
            searchAssociationList.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The suggestion lookup is disposed separately because it never joins searchDisposables.
        if (null != disposable) disposable.dispose();
        searchDisposables.dispose();
        super.onDestroy();
        SearchHistoryManager.getInstance().release();
    }
}
