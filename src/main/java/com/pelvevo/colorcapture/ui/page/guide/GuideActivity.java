/*
 * Shows a three-page introduction in a ViewPager, picking Chinese or English artwork from the
 * app's language setting while the three background colors stay the same. The inner adapter
 * inflates each page view once and keeps it in a list indexed by position. It rebinds the image,
 * background and buttons every time the pager instantiates that page. Every page but the last
 * shows a skip button and the last shows a start button; both open the main page and finish this
 * activity.
 */
package com.pelvevo.colorcapture.ui.page.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.SplashBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏闪屏
 *
 */

public class GuideActivity extends BaseActivity {
    @BindView(R.id.content)
    public ViewPager content;

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Pages follow insertion order, so adding or removing a bean changes which page is last
        // and therefore which one shows the start button.
        List<SplashBean> beans = new ArrayList<>();
        if (app.getSettings().isChineseLanguage()) {
            // A six-digit hex string parses to a fully opaque color; #f7d63d, for example, gets
            // alpha 0xff.
            beans.add(new SplashBean(R.drawable.img_splash_img_zh_1, Color.parseColor("#f7d63d")));
            beans.add(new SplashBean(R.drawable.img_splash_img_zh_2, Color.parseColor("#f15b4d")));
            beans.add(new SplashBean(R.drawable.img_splash_img_zh_3, Color.parseColor("#d85eb3")));
        } else {
            beans.add(new SplashBean(R.drawable.img_splash_img_en_1, Color.parseColor("#f7d63d")));
            beans.add(new SplashBean(R.drawable.img_splash_img_en_2, Color.parseColor("#f15b4d")));
            beans.add(new SplashBean(R.drawable.img_splash_img_en_3, Color.parseColor("#d85eb3")));
        }

        PagerAdapter adapter = new SplashPagerAdapter(beans);
        content.setAdapter(adapter);
        content.setCurrentItem(0);
    }

    public class SplashPagerAdapter extends PagerAdapter {
        public List<SplashBean> beans;
        public List<View> views;

        public SplashPagerAdapter(List<SplashBean> beans) {
            this.beans = beans;
            // The list starts empty. getCount() only sets its initial capacity.
            this.views = new ArrayList<>(getCount());
        }

        // Page count
        @Override
        public int getCount() {
            return beans == null ? 0 : beans.size();
        }

        // Whether the page view belongs to the given key object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem() returns the page view itself as the key, so identity comparison is enough.
            return view == object;
        }

        // Removes a page
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays cached in views after removal, so a later instantiateItem() for the same position
            // reuses it.
            container.removeView(getOrCreateView(container, position));
        }

        // Creates a page
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // bindItem runs on every instantiation, cached views included, so the image,
            // background and listeners are set again each time.
            View view = getOrCreateView(container, position);
            if (null != view) {
                bindItem(view, position);
            }
            container.addView(view);
            return view;
        }

        public final void bindItem(View view, int position) {
            SplashBean bean = beans.get(position);
            ImageView img = view.findViewById(R.id.img);
            RelativeLayout item = view.findViewById(R.id.item);
            TextView skip = view.findViewById(R.id.skip);
            TextView start = view.findViewById(R.id.start);

            img.setImageResource(bean.resId);
            item.setBackgroundColor(bean.color);
            // With three beans, positions 0 and 1 show skip and position 2 shows start; a single
            // bean would show only start.
            if (position != (beans.size() - 1)) {
                skip.setVisibility(View.VISIBLE);
                start.setVisibility(View.GONE);
            } else {
                skip.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);
            }

            skip.setOnClickListener(v -> onSkipClick(v));
            start.setOnClickListener(v -> onStartClick(v));
        }

        public final View getOrCreateView(ViewGroup container, int position) {
            View itemView;
            // A cached view is returned when the list already has an entry at this index. New
            // views are appended, so a list index equals its page position only if positions are
            // first requested in ascending order.
            if (position <= (views.size() - 1)) {
                itemView = views.get(position);
            } else {
                // Inflated without attaching, because instantiateItem() adds the view to the container itself.
                itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_splash, container, false);
                views.add(itemView);
            }

            return itemView;
        }

        private void onSkipClick(View view) {
            // 跳过
            getUiHelper().openMainPage();
            // finish removes the guide from the back stack, so pressing back from the main page
            // does not return here.
            finish();
        }

        private void onStartClick(View view) {
            // 开始使用
            getUiHelper().openMainPage();
            finish();
        }
    }
}
