/*
 * Sends EventBus log calls to Android's Log.println under the tag given to the constructor,
 * turning java.util.logging levels into Android priorities; HAS_ANDROID_LOG is set once, when the
 * class loads.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

/**
 * 说明: Android 日志输出
 */

public class AndroidLogHandler implements Logger {

    public static final boolean HAS_ANDROID_LOG;

    static {
        boolean android;
        try {
            Class.forName("android.util.Log");
            android = true;
        } catch (ClassNotFoundException cnfe) {
            android = false;
        }

        HAS_ANDROID_LOG = android;
    }

    // 日志功能TAG
    public final String tag;

    public AndroidLogHandler(String tag) {
        this.tag = tag;
    }

    // 判断Android日志功能是否存在
    public static boolean isAndroidAvailable() {
        return HAS_ANDROID_LOG;
    }

    @Override
    public void log(Level level, String message) {
        // Level.OFF is dropped instead of mapped, because its intValue is Integer.MAX_VALUE and it
        // would otherwise print as ERROR.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, message);
        }
    }

    @Override
    public void log(Level level, String message, Throwable thrown) {
        if (level != Level.OFF) {
            // The stack trace follows a newline, so the message and its trace go out as one log
            // entry.
            Log.println(toAndroidPriority(level), tag, message + '\n' + Log.getStackTraceString(thrown));
        }
    }

    /**
     * Worked mapping: FINER (400) gives VERBOSE, FINE (500) gives DEBUG, INFO (800) gives INFO,
     * WARNING (900) gives WARN, and SEVERE (1000) or higher gives ERROR.
     */
    public final int toAndroidPriority(Level level) {
        int p = level.intValue();
        if (p < 800) {
            if (p < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else {
            if (p < 900) {
                return Log.INFO;
            } else {
                if (p < 1000) {
                    return Log.WARN;
                } else {
                    return Log.ERROR;
                }
            }
        }
    }
}
