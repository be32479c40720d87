/*
 * Shows one image full screen in a zoomable PhotoView, loading it through Glide as a bitmap from
 * the path or URL in the "PICTURE_IMAGE_PATH" extra. onCreate shows the loading indicator and
 * starts the load, and the Glide target's callbacks hide it again; a failed load closes the
 * screen.
 */
package com.pelvevo.colorcapture.ui.page.picture;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import android.webkit.URLUtil;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Full-screen viewer for one image, whose path or URL comes from the "PICTURE_IMAGE_PATH" extra.
 * Tapping the image and pressing back both leave through supportFinishAfterTransition.
 */
public class PictureActivity extends BaseActivity {

    @BindView(R.id.image)
    public PhotoView image;

    public String imagePath;

    private void onImageClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishing after the transition lets a shared-element entry animation play in reverse
        // instead of cutting away.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        showLoading();
        imagePath = getIntent().getStringExtra("PICTURE_IMAGE_PATH");
        // A string that URLUtil accepts as a URL is parsed into a Uri first; anything else, such
        // as a file path, goes to Glide as a plain string model.
        RequestBuilder<Bitmap> bitmapRequestBuilder = URLUtil.isValidUrl(imagePath) ? Glide.with(this).asBitmap().load(Uri.parse(imagePath)) : Glide.with(this).asBitmap().load(imagePath);
        bitmapRequestBuilder.into(new BitmapImageViewTarget(image) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hideLoading();
                // A failed load leaves nothing to show, so the loading indicator is dismissed and
                // the page is closed.
                onBackPressed();
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                super.onResourceReady(bitmap, transition);
                hideLoading();
                LogUtils.i(bitmap.getWidth(), bitmap.getHeight());
                image.setImageBitmap(bitmap);
            }

            // An empty body skips the base target's clearing of the view, so the shown bitmap
            // stays when Glide clears this request.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        image.setOnClickListener(this::onImageClicked);
    }
}
