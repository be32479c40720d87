/*
 * Supplies tab titles and a line indicator to a MagicIndicator navigator, built from a list of
 * favourite tabs. Tapping a title and calling selectById both go through selectItem, which records
 * the index and tells the FragmentContainerHelper attached in the constructor to move the
 * indicator. A registered listener hears about a tap only after the selection has changed. setData
 * replaces the list and asks the navigator to rebuild its views.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.FavouriteTabBean;
import com.pelvevo.colorcapture.ui.view.tab.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TitleAdapter extends CommonNavigatorAdapter {
    /**
     * Stays null until setData is called. getCount and getItems treat null as empty, but
     * getTitleView reads the list directly.
     */
    public List<FavouriteTabBean> dataList;
    public TitleAdapter.OnTitleClickListener titleClickListener;
    public FragmentContainerHelper helper = new FragmentContainerHelper();
    /**
     * Written only by selectItem; nothing in this class reads it back.
     */
    public int currentIndex = 0;

    public TitleAdapter(MagicIndicator magicIndicator) {
        this.helper.attachMagicIndicator(magicIndicator);
    }

    @Override
    public int getCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        linePagerIndicator.setYOffset(SizeUtils.dp2px(12.0f));
        linePagerIndicator.setLineHeight(SizeUtils.dp2px(6.0f));
        linePagerIndicator.setRoundRadius(20.0f);
        linePagerIndicator.setColors(context.getResources().getColor(R.color.medium_pink));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new view is built for each index, and its click handler captures that index. The views
        // therefore have to be rebuilt when the list changes, which setData triggers.
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        scaleTransitionPagerTitleView.setNormalColor(-16777216);
        scaleTransitionPagerTitleView.setSelectedColor(-16777216);
        scaleTransitionPagerTitleView.setTextSize(20.0f);
        scaleTransitionPagerTitleView.setText(this.dataList.get(index).getCategoryBean().getName());
        scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated before the listener runs, so the listener already sees
                // the new currentIndex.
                TitleAdapter.this.selectItem(index);
                if (TitleAdapter.this.titleClickListener != null) {
                    TitleAdapter.this.titleClickListener.onTitleClick(view, TitleAdapter.this.getItems().get(index), index);
                }
            }
        });
        return scaleTransitionPagerTitleView;
    }

    public List<FavouriteTabBean> getItems() {
        // When there is no data, each call returns a new empty list, so anything added to it is
        // not kept.
        return this.dataList == null ? new ArrayList<>() : this.dataList;
    }

    public void setData(List<FavouriteTabBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void selectItem(int index) {
        this.currentIndex = index;
        this.helper.handlePageSelected(index, true);
    }

    /**
     * Searches in order for the first tab whose category id equals id. If nothing matches, or
     * there is no data, the current selection stays unchanged.
     */
    public void selectById(long id) {
        int index = -1;
        if (this.dataList != null) {
            int count = 0;
            while (true) {
                if (count >= this.dataList.size()) {
                    break;
                } else if (id == this.dataList.get(count).getCategoryBean().getId()) {
                    index = count;
                    break;
                } else {
                    count++;
                }
            }
        }
        if (index != -1) {
            selectItem(index);
        }
    }

    public void setTitleOnClickListener(OnTitleClickListener onTitleClickListener) {
        this.titleClickListener = onTitleClickListener;
    }

    public interface OnTitleClickListener {
        void onTitleClick(View view, FavouriteTabBean favouriteTabBean, int i);
    }
}
