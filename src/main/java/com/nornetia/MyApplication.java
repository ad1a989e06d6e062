/*
 * Application subclass that stores itself in a static field on creation and builds, once, the
 * shared DataHolder and the two white-label service objects, which screens then reach through
 * getInstance(). Until onCreate has run, getInstance() and every getter here return null.
 */
package com.nornetia;

import android.app.Application;

import com.nornetia.whitelabel.DashboardDefaultServices;
import com.nornetia.whitelabel.MainDefaultServices;

public class MyApplication extends Application {

    private static MyApplication sInstance;

    private DataHolder mDataHolder;
    private MainDefaultServices mWhiteLabelMainServices;
    private DashboardDefaultServices mWhiteLabelDashboardServices;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the services are constructed, so code run from their constructors
        // already finds this instance.
        sInstance = this;
        // The flavour's services: each white label brings its own MainServices and DashboardServices.
        mWhiteLabelMainServices = new MainServices();
        mWhiteLabelDashboardServices = new DashboardServices();
        mDataHolder = new DataHolder();
    }

    public DataHolder getDataHolder() {
        return mDataHolder;
    }

    public MainDefaultServices getWhiteLabelMainServices() {
        return mWhiteLabelMainServices;
    }

    public DashboardDefaultServices getWhiteLabelDashboardServices() {
        return mWhiteLabelDashboardServices;
    }
}
