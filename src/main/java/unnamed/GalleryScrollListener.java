/*
 * On each scroll, scales and fades every attached child by how far its centre is from the centre
 * of the list, measured along the layout's orientation. The centred item has fraction 0, full size
 * and opacity. One item-length or more away gives fraction 1, so scale is MIN_SCALE and alpha is
 * MIN_ALPHA.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.colorcapture.ui.view.gallery.GalleryLayoutManager;

/**
 * The gallery look: the item in the centre at full size, the others smaller and fainter the
 * farther they are from the centre.
 */
public class GalleryScrollListener implements GalleryLayoutManager.OnScrollListener {
    public static final float MIN_SCALE = 0.8f;
    public static final float MIN_ALPHA = 0.6f;

    @Override
    public void onScroll(RecyclerView recyclerView, GalleryLayoutManager layoutManager) {
        boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        float center = (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // At least 1, so a child that has not been measured yet does not divide by zero.
            float size = Math.max(1, horizontal ? child.getWidth() : child.getHeight());
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            // Example: width 200, list centre 500, child centre 600 gives fraction 0.5, scale 0.9
            // and alpha 0.8.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / size);
            child.setScaleX(1f - (1f - MIN_SCALE) * fraction);
            child.setScaleY(1f - (1f - MIN_SCALE) * fraction);
            child.setAlpha(1f - (1f - MIN_ALPHA) * fraction);
        }
    }
}
