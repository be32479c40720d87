/*
 * Application subclass that holds a static reference to itself, a lazily built AppComponent, a
 * settings manager and an integer display mode. The constructor sets the static instance, so
 * getInstance works as soon as the application object exists. init initializes the settings
 * manager and then reads the starting mode through the AppComponent's settings. setMode stores a
 * new mode through those settings and posts a RefreshColorCardTypeEvent on the default EventBus,
 * and toggleMode moves to the next mode through setMode. createApi builds service proxies from
 * HttpManager's Retrofit instance.
 */
package com.pelvevo.colorcapture;

import androidx.fragment.app.FragmentManager;

import com.lz.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppComponent;
import unnamed.AppSettingsManager;
import unnamed.FragmentRegistry;
import unnamed.HttpManager;
import unnamed.RefreshColorCardTypeEvent;

public class MyApplication extends BaseApplication {
    /**
     * Assigned in the constructor, before BaseApplication.onCreate runs.
     */
    public static MyApplication instance;
    public AppComponent appComponent;
    public int mode;
    public final AppSettingsManager settings;

    public static MyApplication getInstance() {
        return instance;
    }

    public MyApplication() {
        // Mode starts at 0 and keeps that value until init replaces it with the stored mode.
        this.mode = 0;
        this.settings = new AppSettingsManager();
        instance = this;
    }

    @Override
    public String getAppId() {
        return "com.pelvevo.colorcapture";
    }

    @Override
    public void init() {
        // Runs before the mode is read so the settings manager already has the application
        // context.
        this.settings.init(this);
        this.mode = getAppComponent().getSettings().getMode();
    }

    @Override
    public void lateInit() {

    }


    public void attachFragment(FragmentManager fragment) {
        FragmentRegistry.get(this).register(fragment);
    }

    public AppSettingsManager getSettings() {
        return settings;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Created on the first call and kept in appComponent, so every later call returns the same
     * instance.
     */
    public AppComponent getAppComponent() {
        if (this.appComponent == null) {
            this.appComponent = new AppComponent(this);
        }
        return this.appComponent;
    }

    /**
     * On each call HttpManager supplies its Retrofit instance, which creates a proxy for the given
     * service interface.
     */
    public <T> T createApi(Class<T> clazz) {
        return HttpManager.getInstance(this).getRetrofit().create(clazz);
    }

    /**
     * Updates the field first, then stores the value through the component's settings, then
     * notifies subscribers with an event carrying the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        getAppComponent().getSettings().setMode(mode);
        EventBus.getDefault().post(new RefreshColorCardTypeEvent(mode));
    }

    // Cycles the mode 0 -> 1 -> 2 -> 0
    public void toggleMode() {
        // Any value other than 0 or 1 falls to default, so both 2 and an unexpected value such as
        // 5 reset the mode to 0.
        switch (this.mode) {

            case 0: {
                setMode(1);
                break;
            }
            case 1: {
                setMode(2);
                break;
            }
            default: {
                setMode(0);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The constructor already set instance, so getInstance works during BaseApplication.onCreate.
        if (instance == null) {
            instance = this;
        }
    }


}
