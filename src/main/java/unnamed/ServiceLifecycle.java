/*
 * Contract for objects that take a service's bind and start-command calls.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

/**
 * 服务生命周期
 */

public interface ServiceLifecycle {

    IBinder onBind(Intent intent);


    void onStartCommand(Intent intent, int flags, int startId);

}
