/*
 * Stand-in for the Flutter engine (a host, not served): no Dart VM. Its messenger routes each
 * MethodCall, as an object with no codec, to the handler set on that channel.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngine {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    private final BinaryMessenger messenger = new BinaryMessenger() {
        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result callback) {
            MethodChannel.MethodCallHandler handler = handlers.get(channel);
            if (handler == null) {
                callback.notImplemented();
            } else {
                handler.onMethodCall(call, callback);
            }
        }
    };

    private final FlutterPlugin.FlutterPluginBinding binding;

    public FlutterEngine(Context context) {
        binding = new FlutterPlugin.FlutterPluginBinding(messenger);
    }

    /**
     * Adding a plugin attaches it to this engine at once.
     */
    public PluginRegistry getPlugins() {
        return plugin -> plugin.onAttachedToEngine(binding);
    }

    /**
     * The messenger through which the Dart side calls the channels.
     */
    public BinaryMessenger getDartExecutor() {
        return messenger;
    }
}
