package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the main screen's FragmentManager for the app, weakly, so it never outlives its activity.
 */
public class FragmentRegistry {
    private static FragmentRegistry instance;
    private WeakReference<FragmentManager> current = new WeakReference<>(null);

    public static synchronized FragmentRegistry get(Context context) {
        if (instance == null) {
            instance = new FragmentRegistry();
        }
        return instance;
    }

    public void register(FragmentManager fragmentManager) {
        current = new WeakReference<>(fragmentManager);
    }
}
