package unnamed;

import android.graphics.Bitmap;

import com.google.android.cameraview.CameraView;

/** What CameraPresenter needs from the camera screen. */
public interface CameraContract {
    boolean isSupported();

    /** A captured frame, to be sampled into the colour balls. */
    void onBitmapReady(Bitmap bitmap);

    CameraView getCameraView();

    void hideLoading();

    void finish();
}
