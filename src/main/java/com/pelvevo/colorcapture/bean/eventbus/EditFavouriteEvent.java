package com.pelvevo.colorcapture.bean.eventbus;

/**
 * 类  名: EditFavouriteEvent
 * 描  述: (最近灵感,添加或者删除收藏)
 */
public class EditFavouriteEvent {
    /**
     * True when the palette was added to favourites, false when it was removed.
     */
    public boolean isFav;

    public EditFavouriteEvent(boolean isFav) {
        this.isFav = isFav;
    }
}
