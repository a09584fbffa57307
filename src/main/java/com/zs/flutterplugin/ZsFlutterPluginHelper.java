/*
 * Process-wide holder shared by the application and the plugin. It keeps the Application and its
 * init listener, set in MainApplication.onCreate, plus the main activity given to setMainActivity.
 */
package com.zs.flutterplugin;

import android.app.Activity;
import android.app.Application;

public class ZsFlutterPluginHelper {
    private static ZsFlutterPluginHelper sInstance;

    /**
     * Created on the first call; every later call returns the same holder.
     */
    public static ZsFlutterPluginHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ZsFlutterPluginHelper();
        }
        return sInstance;
    }

    private Application application;
    private onInitAppListener initAppListener;

    public void setApplicationContent(Application application,
                                      onInitAppListener listener) {
        this.application = application;
        initAppListener = listener;
    }

    public Application getApplicationContent() {
        return application;
    }

    private Activity mainActivity;

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * Does nothing when no listener has been registered yet.
     */
    public void initApp() {
        if (initAppListener != null) {
            initAppListener.initApp();
        }
    }

    public interface onInitAppListener {
        void initApp();
    }
}
