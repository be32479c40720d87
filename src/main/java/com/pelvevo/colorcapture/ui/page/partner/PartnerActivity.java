/*
 * Shows a fixed list of six recommended apps, each with a name, description, icon and web link,
 * and opens the link when a row is tapped. onCreate builds the list with buildPartnerApps, hands
 * it to PartnerAdapter and attaches the adapter to the RecyclerView. Each row calls back into the
 * activity's UI helper to open the page. The back button only finishes the activity.
 */
package com.pelvevo.colorcapture.ui.page.partner;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.PartnerAppBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PartnerActivity extends BaseActivity {

    @BindView(R.id.list)
    public RecyclerView list;

    public PartnerAdapter adapter;

    /**
     * Names and descriptions come from string resources, so they follow the current app language.
     * The order of the adds here is the order shown on screen.
     */
    public final List<PartnerAppBean> buildPartnerApps() {
        List<PartnerAppBean> apps = new ArrayList<>();
        apps.add(new PartnerAppBean(
                getString(R.string.app_recommend_card_maker),
                getString(R.string.app_recommend_card_maker_decribe),
                R.drawable.icon_thirdparty_app_card_marker,
                "https://www.coolapk.com/apk/com.sampledev.appCardBuilder"));

        apps.add(new PartnerAppBean(
                getString(R.string.app_recommend_sparrow_note),
                getString(R.string.app_recommend_sparrow_note_describe),
                R.drawable.icon_thirdparty_app_sparrow_note,
                "https://www.coolapk.com/apk/204800"));

        apps.add(new PartnerAppBean(
                getString(R.string.app_recommend_qianji),
                getString(R.string.app_recommend_qianji_describe),
                R.drawable.icon_thirdparty_app_qianji,
                "https://www.coolapk.com/apk/com.samplestudio.qianji"));

        apps.add(new PartnerAppBean(
                getString(R.string.app_recommend_todo_list),
                getString(R.string.app_recommend_todo_list_describe),
                R.drawable.icon_thirdparty_app_todo_list,
                "https://www.coolapk.com/apk/com.sampleauthor.todolist"));

        apps.add(new PartnerAppBean(
                getString(R.string.app_recommend_huihuaweijian),
                getString(R.string.app_recommend_huihuaweijian_decribe),
                R.drawable.icon_thirdparty_app_huihuaweijian,
                "https://www.coolapk.com/apk/com.samplecoder.dialogwidget"));

        apps.add(new PartnerAppBean(
                getString(R.string.app_recommend_yuanlishouji),
                getString(R.string.app_recommend_yuanlishouji_decribe),
                R.drawable.icon_thirdparty_app_yuanlishouji,
                "https://www.coolapk.com/apk/com.samplemaker.silent"));

        return apps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        // Without a layout manager the RecyclerView lays out no rows; this one gives a vertical
        // linear list.
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartnerAdapter(buildPartnerApps());
        list.setAdapter(adapter);
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        this.finish();
    }

    /**
     * An inner class rather than a static one, so openPartnerApp can reach the enclosing
     * activity's getUiHelper.
     */
    public class PartnerAdapter extends BaseQuickAdapter<PartnerAppBean, BaseViewHolder> {

        public PartnerAdapter(List<PartnerAppBean> apps) {
            super(R.layout.item_partner, apps);
        }

        private void openPartnerApp(PartnerAppBean bean, View view) {
            getUiHelper().openWebPage(bean.url, bean.name);
        }

        @Override
        public void convert(BaseViewHolder helper, PartnerAppBean item) {
            helper.setImageResource(R.id.icon, item.imgResId);
            helper.setText(R.id.app_title, item.name);
            helper.setText(R.id.app_describe, item.describe);
            helper.getView(R.id.item_layout).setOnClickListener(v -> openPartnerApp(item, v));
        }
    }
}
