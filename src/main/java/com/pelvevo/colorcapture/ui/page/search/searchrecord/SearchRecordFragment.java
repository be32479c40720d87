/*
 * Shows the search start page: a list of past searches and, except for type 1, a flow of hot
 * search tags. Taps are forwarded to the optional TabClickListener and SearchHistoryListener set
 * by the host. Deleting a history row goes through SearchHistoryManager, and its callback reloads
 * the list. The presenter is attached before the views are set up, supplies the tag words, and is
 * released in onDestroyView.
 */
package com.pelvevo.colorcapture.ui.page.search.searchrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.HotSearchTagAdapter;
import unnamed.PaletteTagPresenter;
import unnamed.PaletteTagView;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchRecordFragment extends BaseFragment implements PaletteTagView {

    @BindView(R.id.hot_search_title)
    public TextView hotSearchTitle;
    @BindView(R.id.search_hot)
    public TagFlowLayout searchHot;
    @BindView(R.id.search_record)
    public RecyclerView rvSearchRecord;

    /**
     * The tag adapter receives this reference, so loadHotSearchWords must finish before that
     * adapter is built. In the China edition branch the field may already have been replaced by
     * the presenter's list at that point.
     */
    public List<String> hotSearchList = new ArrayList<>();

    public HotSearchTagAdapter hotSearchAdapter;
    public SearchHistoryAdapter historyAdapter;
    public int type;
    public TabClickListener tabClickListener;
    public SearchHistoryListener searchHistoryListener;
    public PaletteTagPresenter presenter = new PaletteTagPresenter();

    /**
     * Shared by newInstance and setupViews, so the type is written and read under the same key.
     */
    public static String typeKey = "TYPE";

    public static SearchRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(typeKey, type);
        SearchRecordFragment fragment = new SearchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_record, container, false);
    }

    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        super.onContentViewCreated(inflater, container, savedInstanceState, view);
        presenter.attachView(this);
        setupViews();
    }

    /**
     * History is reloaded on every onResume call, so deletions made elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("on resume  ");
        loadHistory();
    }

    public final void setupViews() {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        type = requireArguments().getInt(typeKey);

        // For type 1 the hot words are never loaded and hotSearchAdapter stays null, which
        // setupListeners checks before using it.
        if (type == 1) {
            hotSearchTitle.setVisibility(View.GONE);
            searchHot.setVisibility(View.GONE);
        } else {
            loadHotSearchWords();
            hotSearchAdapter = new HotSearchTagAdapter(requireContext(), hotSearchList);
            searchHot.setAdapter(hotSearchAdapter);
        }

        rvSearchRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        historyAdapter = new SearchHistoryAdapter();
        rvSearchRecord.setAdapter(historyAdapter);

        setupListeners();
    }


    public final void setupListeners() {
        if (type != 1 && hotSearchAdapter != null) {
            hotSearchAdapter.setOnTagClickListener(this::onHotSearchClick);
        }
        historyAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onHotSearchClick(View view, String tagName) {
        // Both listeners are optional; when none is set, the tap does nothing.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(view, tagName);
        }
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The record is removed through the manager, and the list is then reloaded from
                // its callback rather than by removing the row locally.
                SearchHistoryManager.getInstance()
                        .delete(this::onHistoryDeleted, historyAdapter.getItem(position));
                break;
            case R.id.tv_content:
                if (searchHistoryListener != null) {
                    // Only the record's name is passed to the host.
                    searchHistoryListener.onHistoryClick(view, historyAdapter.getItem(position).getName());
                }
                break;
        }
    }

    private void onHistoryDeleted(int result) {
        // The result value passed to the callback is not checked; the list is reloaded either way.
        loadHistory();
    }

    public void loadHistory() {
        SearchHistoryManager.getInstance().queryAll(
                this::setHistory);
    }

    /**
     * The manager delivers an untyped list, which is handed to the adapter as it is.
     */
    private void setHistory(List records) {
        historyAdapter.setList(records);
    }

    public final void loadHotSearchWords() {
        // Clears the old words first. In the China edition the field is then replaced by the
        // presenter's list, so the cleared list is dropped.
        hotSearchList.clear();
        if (MyApplication.getInstance().getSettings().isChinaEdition()) {
            hotSearchList = presenter.getSearchTags();
        } else {
            // Outside the China edition a fixed entry comes first, followed by the presenter's
            // popular tags.
            hotSearchList.add("Ven Gogh");
            hotSearchList.addAll(presenter.getPopularTags());
        }
    }

    public void setSearchHistoryListener(SearchHistoryListener searchHistoryListener) {
        this.searchHistoryListener = searchHistoryListener;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("on destroy view  ");
        // Paired with attachView in onContentViewCreated.
        presenter.releaseResources();
    }

    public interface SearchHistoryListener {
        void onHistoryClick(View view, String name);
    }

    public interface TabClickListener {
        void onTabClick(View view, String tabName);
    }
}
