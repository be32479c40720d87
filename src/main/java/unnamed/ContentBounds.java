package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Adds the edges of the actual content to a pager title view.
 */
public interface ContentBounds extends IPagerTitleView {
    int getContentLeft();       // 实际内容的边框

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
