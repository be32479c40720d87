/*
 * An attached popup that shows the random-color type choices in a bubble whose pointer faces
 * downward. The popup library inflates getImplLayoutId and then runs onCreate. onCreate finds the
 * bubble and the list, styles the pointer and installs a TypeAdapter filled from the app's random
 * color repository. Item clicks go to the listener passed to the constructor. The type field is
 * only stored and returned here.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.lz.base.ui.view.BubbleLayout;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class EditColorCardRandomTypeView extends AttachPopupView {
    public BubbleLayout bubbleLayout;
    public VerticalRecyclerView recyclerView;

    public int type;

    /**
     * Kept from the constructor until onCreate, because the list it is attached to does not exist
     * before then.
     */
    public OnItemClickListener itemClickListener;

    public EditColorCardRandomTypeView(Context context, OnItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bubbleLayout = (BubbleLayout) findViewById(R.id.bubble_layout);
        recyclerView = (VerticalRecyclerView) findViewById(R.id.list);
        bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
        bubbleLayout.setLookWidth(SizeUtils.dp2px(20.0F));
        // The pointer position is 60dp minus half of the 20dp pointer width, i.e. 50dp converted
        // to pixels.
        bubbleLayout.setLookPosition(SizeUtils.dp2px(60.0F) - SizeUtils.dp2px(10.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<TypeItem, BaseViewHolder> adapter = new TypeAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setupDivider(false);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_color_card_random_type;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the adapter set in onCreate, including its click listener; call only after
     * onCreate, since recyclerView is assigned there.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One choice: the label shown in the list and an int value for the listener to read from the
     * clicked item.
     */
    public static class TypeItem {
        public String text;
        public int value;

        public TypeItem(String text, int value) {
            this.text = text;
            this.value = value;
        }
    }

    public static class TypeAdapter extends BaseQuickAdapter<TypeItem, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.item_edit_color_card_random_type);
            // The list is loaded once, when the adapter is built in onCreate.
            setList(MyApplication.getInstance().getAppComponent().getRandomColorRepository().getTypeItems());
        }

        @Override
        public void convert(BaseViewHolder helper, TypeItem item) {
            helper.setText(R.id.name, item.text);
        }
    }
}
