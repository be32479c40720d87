/*
 * Adapts a list of palette categories to a FixedHeightMockListView. Each row shows the title in
 * Chinese or English depending on settings, its palette count, a lock icon and a horizontal
 * RecyclerView of its palettes. Lock state comes from the lock manager, keyed by the Chinese name.
 * It decides whether the More link and palette taps open the share page, the pro payment page, the
 * card list, or the colour card page. Palette taps run ViewAnimator on the tapped view, with
 * openPalettes as its callback.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lz.base.ui.view.FixedHeightMockListView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import unnamed.InspirationPaletteAdapter;
import unnamed.ViewAnimator;

public class InspirationListAdapter extends FixedHeightMockListView.Adapter<PalettesListBean> {
    
    /**
     * The host supplies the app component for lock checks, the UI helper used for every
     * navigation, and the Context for the inner layout managers.
     */
    public InspirationFragment host;
    /**
     * May be null; getCount treats that as an empty list.
     */
    public List<PalettesListBean> palettes;


    public InspirationListAdapter(InspirationFragment host,List<PalettesListBean> palettes) {
        this.host = host;
        this.palettes = palettes;
    }

    @Override
    public View createView(ViewGroup parent, int viewType, int position) {
        // Inflated without attaching to the parent. The holder is stored as the view tag so
        // bindView can get it back without a second lookup.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inspiration, parent, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public int getCount() {
        return palettes == null ? 0 : palettes.size();
    }

    @Override
    public void bindView(View view, int position, PalettesListBean p) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            holder.title.setText(p.getNameZH());
        } else {
            holder.title.setText(p.getName());
        }

        // For a category with 12 palettes this shows "( 12 )"; getPalettes must not be null here.
        holder.listSize.setText("( " + p.getPalettes().size() + " )");

        // Set before the lock check, so only a locked 抢先体验 row ends up with the share-to-unlock
        // label.
        holder.more.setText(R.string.watch_more);

        if (host.app.getAppComponent().getLockManager().isLocked(p.getNameZH())) {
            holder.lock.setVisibility(View.VISIBLE);
            // 解锁分享应用
            if (p.getNameZH().equals("抢先体验")) {
                holder.more.setText(R.string.share_app_unlock);
            }
        } else {
            holder.lock.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always captures this row's current
        // category.
        holder.more.setOnClickListener(v -> {
            onMoreClick(p,v);
        });

        // A new layout manager and adapter are built on every bind. The inner adapter is given
        // this category's Chinese name.
        holder.list.setLayoutManager(new LinearLayoutManager(host.getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter adapter = new InspirationPaletteAdapter(p.getNameZH());
        holder.list.setAdapter(adapter);
        adapter.setList(p.getPalettes());
        adapter.setOnItemClickListener((f, v1, i) -> onPaletteItemClick(p,f,v1,i));
    }

    /**
     * Matches the label chosen in bindView. A locked 抢先体验 category opens the share page, any other
     * locked category opens the pro payment page with argument 1, and an unlocked category opens
     * its full card list.
     */
    private void onMoreClick(PalettesListBean p,View v) {
        if (host.app.getAppComponent().getLockManager().isLocked(p.getNameZH())) {
            if (p.getNameZH().equals("抢先体验")) {
                host.getUiHelper().openSharePage();
            } else {
                // 点击查看更多
                host.getUiHelper().openProPayPage(1);
            }
        } else {
            host.getUiHelper().openCardListPage(p);
        }
    }

    private void onPaletteItemClick(PalettesListBean p,BaseQuickAdapter f,View v1,int i) {
        boolean locked = host.app.getAppComponent().getLockManager().isLocked(p.getNameZH());
        // Locked categories still allow the first palettes. A tap at position 0 to 30 animates and
        // opens; position 31 or higher opens the pro payment page.
        if (locked && i > 30) {
            host.getUiHelper().openProPayPage(1);
        } else {
            animateAndOpen(locked, i, v1, p.getPalettes());
        }
    }

    private void openPalettes(boolean type, int positionId, List bean) {
        // The locked flag becomes the first argument, and positionId is the tapped index in the
        // category's palette list.
        host.getUiHelper().openColorCardPageWithList(type, 1, positionId, bean);
    }

    public class ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.list_size)
        public TextView listSize;
        @BindView(R.id.more)
        public TextView more;
        @BindView(R.id.lock)
        public ImageView lock;
        @BindView(R.id.list)
        public RecyclerView list;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public PalettesListBean getItem(int position) {
        return palettes.get(position);
    }

    /**
     * Replaces the list reference itself, then asks the list view to redraw every row.
     */
    public void setData(List<PalettesListBean> palettes) {
        this.palettes = palettes;
        notifyDataSetChanged();

    }

    /**
     * Navigation is passed to the animator as a callback, so opening the page is tied to the
     * tapped view's animation rather than to the click itself.
     */
    public final void animateAndOpen(boolean locked, int positionId, View v, List<PaletteBean> bean) {
        ViewAnimator animator = new ViewAnimator();
        animator.build(v, () -> openPalettes(locked, positionId,bean)).start();
    }
}
