package unnamed;

import com.pelvevo.colorcapture.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The palette share menu (codes 1-7, see ColorCardActivity.handleShareOption); the colour-detail
 * page passes its own four entries through colorDetailItems().
 */
public class ShareSelectDialog extends ShareDialog {

    public ShareSelectDialog() {
        items = new ArrayList<>(Arrays.asList(
                new ShareItem(1, R.string.share_item_three_colors),
                new ShareItem(2, R.string.share_item_palette_file),
                new ShareItem(3, R.string.share_item_json),
                new ShareItem(4, R.string.share_item_copy_json),
                new ShareItem(5, R.string.share_item_save_image),
                new ShareItem(6, R.string.share_item_export_file),
                new ShareItem(7, R.string.share_item_online)));
    }

    /** Share image (1), share text (2), copy values (3), save image (4). */
    public static List<ShareItem> colorDetailItems() {
        return new ArrayList<>(Arrays.asList(
                new ShareItem(1, R.string.share_item_share_image),
                new ShareItem(2, R.string.share_item_share_text),
                new ShareItem(3, R.string.share_item_copy_values),
                new ShareItem(4, R.string.share_item_save_image)));
    }
}
