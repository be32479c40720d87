/*
 * Feeds a swipe-card stack from a list of TodayPaletteBean. setPalettes swaps in a new list and
 * tells the stack to rebind, and getView fills one card per position, reusing convertView when the
 * stack passes one back. Every bind resets the card's five colour blocks, its name and both flags,
 * so nothing from an earlier palette remains.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.TodayPaletteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's cards for the swipe stack: each card shows the palette's five colours, its name and the
 * save/close marks that appear while it is dragged.
 */
public class TodayPaletteAdapter extends BaseAdapter {
    /**
     * Colour slots 0 to 4 map in order onto these blocks, so getView asks each palette for exactly
     * five colours.
     */
    private static final int[] COLOR_IDS = {R.id.color0, R.id.color1, R.id.color2, R.id.color3, R.id.color4};

    private List<TodayPaletteBean> palettes = new ArrayList<>();

    public void setPalettes(List<TodayPaletteBean> palettes) {
        this.palettes = palettes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return palettes.size();
    }

    @Override
    public TodayPaletteBean getItem(int position) {
        return palettes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setPalettes brings a different
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_card, parent, false);
        PaletteBean palette = getItem(position).getPaletteBean();
        for (int i = 0; i < COLOR_IDS.length; i++) {
            String color = palette.getColor(i);
            // An empty colour string is not parsed; the block gets 0, which is fully transparent.
            view.findViewById(COLOR_IDS[i]).setBackgroundColor(color.isEmpty() ? 0 : ColorUtils.parseColor(color));
        }
        ((TextView) view.findViewById(R.id.palette_name)).setText(palette.getRealName());
        // A recycled card could still show a flag from an earlier drag, so both flags are hidden
        // on each bind.
        view.findViewById(R.id.iv_flag_save).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.iv_flag_close).setVisibility(View.INVISIBLE);
        return view;
    }
}
