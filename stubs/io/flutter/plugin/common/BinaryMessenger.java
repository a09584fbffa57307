/*
 * Stand-in for the Flutter engine's messenger (the engine is a host, not served): calls pass as
 * MethodCall objects, with no codec.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
