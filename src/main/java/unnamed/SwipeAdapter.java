/*
 * Supplies palette cards to a swipe stack through BaseAdapter. getCount and getItem read the
 * current list. getView reuses a recycled card when one is given, paints up to five swatches, sets
 * the name and hides both marks. setData swaps in a new list and asks the stack to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.PalettesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the old Today page's swipe stack: five colours and the name of each palette, with
 * like/dislike marks that show while a card is dragged. A tap on a card's name goes to the child
 * click listener.
 */
public class SwipeAdapter extends BaseAdapter {
    private static final int[] COLOR_IDS = {R.id.color0, R.id.color1, R.id.color2, R.id.color3, R.id.color4};

    /**
     * Starts empty, so getCount is 0 before setData. setData keeps the given list by reference.
     */
    public List<PalettesBean> data = new ArrayList<>();
    public OnItemChildClickListener itemChildListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(android.view.View view, int position);
    }

    public void setItemChildListener(OnItemChildClickListener listener) {
        this.itemChildListener = listener;
    }

    public void setData(List<PalettesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not identify a palette across setData calls.
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        android.view.View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_swipe_card, parent, false);
        PalettesBean palette = data.get(position);
        for (int i = 0; i < COLOR_IDS.length; i++) {
            // A missing colour list or a short one yields "", which paints transparent; with three
            // colours, swatches 3 and 4 stay clear.
            String color = palette.getColors() != null && i < palette.getColors().size() ? palette.getColors().get(i) : "";
            view.findViewById(COLOR_IDS[i]).setBackgroundColor(color.isEmpty() ? 0 : ColorUtils.parseColor(color));
        }
        TextView name = view.findViewById(R.id.palette_name);
        name.setText(palette.getRealName());
        // The position is captured when the card is bound; a recycled card is bound again, so the
        // position matches the palette it shows.
        name.setOnClickListener(v -> {
            if (itemChildListener != null) itemChildListener.onItemChildClick(v, position);
        });
        // Both marks are reset on every bind, so a recycled card does not keep a mark left from an
        // earlier drag.
        view.findViewById(R.id.icon_like).setVisibility(android.view.View.INVISIBLE);
        view.findViewById(R.id.icon_dislike).setVisibility(android.view.View.INVISIBLE);
        return view;
    }
}
