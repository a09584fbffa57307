/*
 * Application entry point that registers itself and an init callback with ZsFlutterPluginHelper.
 * Map and location SDK setup is deferred until the Flutter side triggers that callback.
 * attachBaseContext installs MultiDex before onCreate runs.
 */
package com.zs.fang;

import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.zs.flutterplugin.ZsFlutterPluginHelper;

import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {

    /**
     * Guards initApplication so the SDK setup is posted at most once per process. The flag is set
     * before posting, so a second call made before the runnable executes still returns early.
     */
    boolean initAppFlag = false;
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        //注册
        ZsFlutterPluginHelper.getInstance().setApplicationContent(this,
                new ZsFlutterPluginHelper.onInitAppListener() {
                    @Override
                    public void initApp() {
                        initApplication();
                    }
                });
    }

    //初始化sdk
    private void initApplication() {
        if (initAppFlag) {
            return;
        }
        initAppFlag = true;
        // Posted to the handler built with this application, so the SDK calls run on that
        // handler's looper thread rather than inside the plugin call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 在使用SDK各组间之前初始化context信息，传入ApplicationContext
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                // Both privacy consent flags are set before initialize runs.
                LocationClient.setAgreePrivacy(true);
                SDKInitializer.initialize(MainApplication.this);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包
        MultiDex.install(base);
    }
}
