/*
 * Replays scripted plugin calls against a real MainActivity. call pushes one call through the
 * engine's Dart executor and captures the answer. run reads the script, turns each line into a
 * method name and an argument map, prints the reply, then drains the main looper and launches any
 * activities of this app that were started.
 */
package com.zs.fang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The start: runs the app under Robolectric and plays the Dart side. Each line of the file named
 * by -Dcalls is "method {json arguments}"; each call goes on channel "zs/flutter_plugin" and its
 * reply is printed. An activity that a call starts is then started, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /** Sends a call on the plugin's channel as the Dart side does; returns the reply as text. */
    public static String call(MainActivity activity, String method, Map<String, Object> arguments) {
        // An array lets the anonymous Result write the reply. It is read as soon as send returns,
        // so an answer given later leaves "no reply", which PluginChannelTest expects for
        // shareToTimeLine.
        String[] reply = {"no reply"};
        activity.getFlutterEngine().getDartExecutor().send("zs/flutter_plugin", new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = String.valueOf(result);
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "not implemented";
                    }
                });
        return reply[0];
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // top is the screen last brought up; it is paused before the next one is built, as when
        // one screen covers another.
        ActivityController<? extends Activity> top = main;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // ${files} becomes the app's files folder before splitting. The split happens at the
            // first space only, so the JSON may contain spaces. For example, "addWatermark
            // {\"imageFilePath\":\"${files}/a.png\"}" gives method addWatermark with one path
            // argument.
            String[] parts = line.replace("${files}", app.getFilesDir().getPath()).split(" ", 2);
            Map<String, Object> arguments = new HashMap<>();
            if (parts.length > 1) {
                JSONObject json = new JSONObject(parts[1]);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // JSONObject.get returns its NULL marker for a JSON null, so that case is
                    // mapped to a real Java null.
                    arguments.put(key, json.isNull(key) ? null : json.get(key));
                }
            }
            // Calls always go to the main activity, even while another screen is on top.
            System.out.println(parts[0] + " -> " + call(main.get(), parts[0], arguments));
            // Posted work runs before started activities are collected, so activities started from
            // posted tasks are caught too.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = started.getComponent();
                // Only this app's classes can be built here; intents aimed at other packages are
                // just printed.
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    top.pause();
                    // The started intent is passed along so the new screen sees its extras; setup
                    // takes it through create, start and resume.
                    top = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), started).setup();
                    System.out.println("  started " + component.getClassName());
                } else {
                    System.out.println("  started " + started + " (not in this app)");
                }
            }
        }
    }
}
