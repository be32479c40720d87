/*
 * A RelativeLayout that wraps an inflated menu row with an icon and a label, both bound through
 * ButterKnife before the row is added. The constructor reads the label text and an optional icon
 * resource from styled attributes. Without an icon the image is hidden with GONE. setName ignores
 * empty text, so it never clears a label.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;


public class MenuItemView extends RelativeLayout {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.name)
    public TextView name;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_menu_item, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView, defStyleAttr, 0);
        // An absent attribute gives null, which setName ignores, leaving the layout's own text.
        setName(typedArray.getString(1));
        // -1 marks that no icon resource was given.
        int imgId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        if (imgId != -1) {
            setImg(imgId);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    public void setImg(int res) {
        img.setImageResource(res);
    }

    public void setName(int nameId) {
        // Resolves the string id and reuses the String overload, so its empty-text check applies
        // here too.
        setName(getResources().getString(nameId));
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name) && this.name != null) {
            this.name.setText(name);
        }
    }
}
