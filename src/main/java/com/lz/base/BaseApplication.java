package com.lz.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The maker's base application: sets up blankj utils, then runs the app's init hooks.
 */
public abstract class BaseApplication extends Application {

    /** The application id. */
    public abstract String getAppId();

    /** Init hook, run once from onCreate. */
    public abstract void init();

    /** Late init hook, run after init(). */
    public abstract void lateInit();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        init();
        lateInit();
    }
}
