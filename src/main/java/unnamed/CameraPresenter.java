/*
 * Runs the camera colour-capture screen. It asks the camera for one frame at a time and hands each
 * decoded frame to the view, while an accelerometer listener reports when the phone has moved
 * enough to sample again. The picked colours are then saved as a palette. attachView must run
 * before frames can arrive, because only it registers the camera callback. detachView stops the
 * sensor, unregisters the callback and drops the view, so late callbacks leave the screen alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.cameraview.CameraView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Drives the camera colour-capture screen: takes frames from the camera for the colour balls,
 * watches the motion sensor (a moved phone means a new scene to sample), and saves the picked
 * colours as a palette.
 */
public class CameraPresenter {
    private CameraContract view;
    private final MotionSensor sensor = new MotionSensor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int mode;
    /**
     * True from takePicture until the picture arrives or the view is detached; while it is set,
     * capture does nothing.
     */
    private boolean capturing;

    private final CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            capturing = false;
            // decodeByteArray gives null for data it cannot decode; such a frame is dropped, and
            // capturing is already cleared so the next capture can run.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (view != null && bitmap != null) view.onBitmapReady(bitmap);
        }
    };

    /**
     * Only stores the view; the camera callback is registered in attachView.
     */
    public CameraPresenter(CameraContract view) {
        this.view = view;
    }

    public void attachView(CameraContract view) {
        this.view = view;
        if (view.getCameraView() != null) view.getCameraView().addCallback(cameraCallback);
    }

    public void detachView() {
        sensor.stop();
        if (view != null && view.getCameraView() != null) view.getCameraView().removeCallback(cameraCallback);
        capturing = false;
        view = null;
    }

    /** Asks the camera for one frame; frames already on their way are not asked for twice. */
    public void capture() {
        if (view == null || capturing || !view.isSupported()) return;
        CameraView camera = view.getCameraView();
        if (camera == null || !camera.isCameraOpened()) return;
        capturing = true;
        camera.takePicture();
    }

    /**
     * 1: the balls are released and sample live again; 2: the screen has (re)started. The camera
     * is started if needed, then onReady runs on the main thread.
     */
    public void setMode(int mode, Consumer<Object> onReady) {
        this.mode = mode;
        // The camera is started only when it is not opened yet, so repeated mode changes do not
        // restart it.
        if (view != null && view.getCameraView() != null && !view.getCameraView().isCameraOpened()) {
            view.getCameraView().start();
        }
        // onReady is posted rather than called, so it runs after the current main-thread work; it
        // receives the mode as a boxed Integer, and an exception it throws is logged, not
        // rethrown.
        handler.post(() -> {
            try {
                onReady.accept(mode);
            } catch (Exception e) {
                com.blankj.utilcode.util.LogUtils.e(e);
            }
        });
    }

    public int getMode() {
        return mode;
    }

    public MotionSensor getSensor() {
        return sensor;
    }

    /** Saves the colours (hex strings) as a new palette with the screenshot at path as its picture. */
    public void saveColors(List<String> colors, String path) {
        MyApplication app = MyApplication.getInstance();
        String suffix = SuffixUtils.getNameSuffix();
        PaletteBean palette = PaletteFactory.create("0", 1L, app.getString(R.string.album_color_selection_zh) + suffix,
                app.getString(R.string.album_color_selection) + suffix, app.getString(R.string.default_color_card_describe), 6, colors, path);
        app.getAppComponent().getPaletteManager().savePalette(palette)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PaletteBean>() {
                    @Override
                    public void onSuccess(PaletteBean saved) {
                        // The event is posted before the view check, so listeners hear of the save
                        // even if the screen was detached meanwhile.
                        EventBus.getDefault().post(new OperationResult(0, true));
                        if (view != null) {
                            view.hideLoading();
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideLoading();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /** The accelerometer: reports when the phone has moved noticeably since the last report. */
    public class MotionSensor implements SensorEventListener {
        /**
         * Compared with the summed change of the three axes, in the accelerometer's m/s² units.
         */
        private static final float THRESHOLD = 1.5f;
        private OnSensorChangedListener listener;
        private float[] last;

        public void setOnSensorChangedListener(OnSensorChangedListener listener) {
            this.listener = listener;
        }

        public void start() {
            SensorManager manager = sensorManager();
            if (manager == null) return;
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                // Without an accelerometer nothing is registered, but the immediate report below
                // still runs, so the scene is sampled once.
                manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            // the first report samples the scene at once
            last = null;
            if (listener != null) handler.post(() -> listener.onSensorChanged());
        }

        public void stop() {
            SensorManager manager = sensorManager();
            if (manager != null) manager.unregisterListener(this);
        }

        private SensorManager sensorManager() {
            return (SensorManager) MyApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] v = event.values;
            // The first event after start only sets the baseline, because start reset last.
            if (last == null) {
                // Cloned so the baseline keeps its numbers even if the event's array is reused.
                last = v.clone();
                return;
            }
            // Example: baseline (0, 9.8, 0) and reading (1.0, 9.0, 0.2) give 1.0 + 0.8 + 0.2 =
            // 2.0, above 1.5, so a report is made.
            float moved = Math.abs(v[0] - last[0]) + Math.abs(v[1] - last[1]) + Math.abs(v[2] - last[2]);
            if (moved > THRESHOLD) {
                // The baseline moves only when a report is made, so slow drift adds up against it:
                // three same-direction changes of 0.6 report on the third event (1.8 > 1.5).
                last = v.clone();
                if (listener != null) listener.onSensorChanged();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface OnSensorChangedListener {
        void onSensorChanged();
    }
}
