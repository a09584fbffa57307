/*
 * Hosts the Flutter UI. On creation it hands itself to the single ZsFlutterPluginHelper instance,
 * and when the engine is configured it adds a FlutterZsPlugin to the engine's plugins, so channel
 * calls reach that plugin.
 */
package com.zs.fang;

import android.os.Bundle;

import com.zs.flutterplugin.FlutterZsPlugin;
import com.zs.flutterplugin.ZsFlutterPluginHelper;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the helper gets an activity whose base setup has already
        // run.
        ZsFlutterPluginHelper.getInstance().setMainActivity(this);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        //注册插件
        flutterEngine.getPlugins().add(new FlutterZsPlugin());
    }
}
