/*
 * Fills the paywall feature grid from a fixed list of six pairs. Each pair is an int array holding
 * a drawable resource at index 0 and a string resource at index 1.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;

import java.util.Arrays;

/**
 * The grid of pro features on the paywalls: an icon and a name each.
 */
public class ProImageAdapter extends BaseQuickAdapter<int[], BaseViewHolder> {
    public ProImageAdapter() {
        super(R.layout.item_pro_image, Arrays.asList(
                new int[]{R.drawable.icon_pro_unlimited, R.string.pro_feature_unlimited},
                new int[]{R.drawable.icon_pro_sync, R.string.pro_feature_sync},
                new int[]{R.drawable.icon_pro_category, R.string.pro_feature_category},
                new int[]{R.drawable.icon_pro_random, R.string.pro_feature_random},
                new int[]{R.drawable.icon_pro_export, R.string.pro_feature_export},
                new int[]{R.drawable.icon_pro_backup, R.string.pro_feature_backup}));
    }

    @Override
    protected void convert(BaseViewHolder helper, int[] item) {
        // item[1] is a string resource id, so the holder's resource overload of setText looks up
        // the text.
        helper.setImageResource(R.id.img, item[0]).setText(R.id.name, item[1]);
    }
}
