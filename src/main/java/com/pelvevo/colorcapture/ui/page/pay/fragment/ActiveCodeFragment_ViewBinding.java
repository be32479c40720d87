package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import unnamed.BindingClickListener;
import unnamed.ButterKnifeUtils;

public class ActiveCodeFragment_ViewBinding implements Unbinder {
    public ActiveCodeFragment target;

    public View viewActive;

    public ActiveCodeFragment_ViewBinding(final ActiveCodeFragment target, View source) {
        this.target = target;

        View view;
        target.title = ButterKnifeUtils.c(source, R.id.title, "field 'title'", TextView.class);
        target.errorLog = ButterKnifeUtils.c(source, R.id.error_log, "field 'errorLog'", TextView.class);
        target.code = ButterKnifeUtils.c(source, R.id.code, "field 'code'", EditText.class);
        view = ButterKnifeUtils.b(source, R.id.active, "method 'onViewClicked'");
        viewActive = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void b(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        ActiveCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.errorLog = null;
        target.code = null;

        viewActive.setOnClickListener(null);
        viewActive = null;
    }
}
