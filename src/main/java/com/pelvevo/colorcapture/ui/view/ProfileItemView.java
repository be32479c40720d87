/*
 * A row made of a name, a content text and an optional add button, inflated from
 * view_profile_item. ButterKnife fills the three TextView fields through
 * ProfileItemView_ViewBinding. The constructor sets the texts from XML attributes and hides the
 * button unless an attribute turns it on. The setters ignore empty strings, so the texts from the
 * layout or XML stay in place.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;


public class ProfileItemView extends RelativeLayout {
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.add_btn)
    public TextView addBtn;

    public ProfileItemView(Context context) {
        this(context, null);
    }

    /**
     * {@link View#View(Context, AttributeSet)}
     */
    public ProfileItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with this as parent but not attached, so the root's layout params are resolved
        // before the explicit addView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_profile_item, this, false);
        // Must come before the attribute handling below, because that code writes to the bound
        // TextViews.
        ButterKnife.bind(this, view);
        addView(view);

        String nameValue;
        String contentValue;
        String addButtonName;
        boolean isShowAddBtn;//  是否显示添加按钮

        // The attributes are read by their position in R.styleable.ProfileItemView and not by
        // name, so those indexes must stay matched to the styleable's order.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileItemView, defStyleAttr, 0);

        {
            nameValue = attributeArray.getString(2);

            addButtonName = attributeArray.getString(0);

            contentValue = attributeArray.getString(1);

            isShowAddBtn = attributeArray.getBoolean(3, false);

        }
        // All values are copied into locals first, so the array can be recycled before the views
        // are touched.
        attributeArray.recycle();
        // A null or empty value leaves the text that the layout itself supplies.
        if (!TextUtils.isEmpty(nameValue))
            name.setText(nameValue);
        if (!TextUtils.isEmpty(contentValue))
            content.setText(contentValue);
        if (!TextUtils.isEmpty(addButtonName))
            addBtn.setText(addButtonName);
        // The flag defaults to false, so the add button is hidden unless the XML asks for it.
        if (!isShowAddBtn)
            hideAddBtn();
    }

    public void hideAddBtn() {
        addBtn.setVisibility(View.GONE);
    }

    public TextView getAddBtn() {
        return addBtn;
    }


    public TextView getContent() {
        return content;
    }

    /**
     * The listener goes straight onto the button, so clicks only arrive while the button is
     * visible.
     */
    public void setAddBtnClickListener(OnClickListener listener) {
        addBtn.setOnClickListener(listener);
    }

    public void setAddBtnName(String addBtnName) {
        // Null or empty names are ignored and the current label stays.
        if (!TextUtils.isEmpty(addBtnName))
            addBtn.setText(addBtnName);
    }

    public void setContent(String contentValue) {
        if (!TextUtils.isEmpty(contentValue))
            content.setText(contentValue);
    }

    public void setName(String nameValue) {
        if (!TextUtils.isEmpty(nameValue))
            name.setText(nameValue);
    }
}
