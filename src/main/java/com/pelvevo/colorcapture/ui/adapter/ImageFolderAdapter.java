package com.pelvevo.colorcapture.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.AlbumImageBean;
import com.pelvevo.colorcapture.bean.FolderBean;

import unnamed.ImageLoader;

/**
 * Lists image folders, each with a cover thumbnail and the folder name.
 */
public class ImageFolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder>{
    private Context context;

    public ImageFolderAdapter(Context context) {
        super(R.layout.item_image_folder_list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, FolderBean item) {
        bindFolder(helper, item);
    }

    /**
     * Each folder must hold at least one file. The first one is read as the cover, and an empty
     * list throws IndexOutOfBoundsException.
     */
    protected void bindFolder(BaseViewHolder helper, FolderBean item) {
        // The first photo of the folder is used as its cover.
        AlbumImageBean cover = item.getFiles().get(0);

        ImageView imageView = helper.getView(R.id.iv_album_image);

        ImageLoader.with(context)
                .asBitmap()
                .load(cover.getPath())
                .placeholder(2131427328)
                .into(imageView);

        helper.setText(R.id.tv_title, item.getFolderName());
    }
}
