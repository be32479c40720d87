package unnamed;

import com.pelvevo.colorcapture.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The gradient export menu: save image (1), set wallpaper (2), set lock-screen wallpaper (3). */
public class ExportDialog extends ShareDialog {

    public ExportDialog() {
        items = new ArrayList<>(Arrays.asList(
                new ShareItem(1, R.string.share_item_save_image),
                new ShareItem(2, R.string.export_item_wallpaper),
                new ShareItem(3, R.string.export_item_lock_wallpaper)));
    }
}
