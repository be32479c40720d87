package com.lz.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The maker's base application: sets up blankj utils, then runs the app's init hooks.
 */
public abstract class BaseApplication extends Application {

    /** The application id. */
    public abstract String b();

    /** Init hook, run once from onCreate. */
    public abstract void c();

    /** Late init hook, run after c(). */
    public abstract void d();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        c();
        d();
    }
}
