/*
 * Shows each album folder as a row with the folder's name and a cover image, which Glide loads as
 * a bitmap from the path of the folder's first image.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageBean;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageFolderBean;

public class ImageFolderAdapter extends BaseQuickAdapter<AlbumImageFolderBean, BaseViewHolder>{
    /**
     * The context passed to Glide.with for every cover load.
     */
    private Context context;

    public ImageFolderAdapter(Context context) {
        super(R.layout.item_image_folder_list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumImageFolderBean item) {
        bindFolder(helper, item);
    }

    /**
     * The folder's first file is read as the cover; an empty folder shows the placeholder.
     */
    protected void bindFolder(BaseViewHolder helper, AlbumImageFolderBean item) {
        // The first photo of the folder is used as its cover.
        AlbumImageBean cover = item.data.isEmpty() ? null : item.data.get(0);

        ImageView imageView = helper.getView(R.id.iv_album_image);

        // item.data must not be null, because isEmpty is called on it before the request is built.
        Glide.with(context)
                .asBitmap()
                .load(cover == null ? null : cover.getPath())
                .placeholder(2131427328)
                .into(imageView);

        // The title is set again on every bind from the folder's album name.
        helper.setText(R.id.tv_title, item.albumName);
    }
}
