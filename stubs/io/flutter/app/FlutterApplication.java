/*
 * Stand-in for the Flutter embedding's FlutterApplication (the Flutter engine is a host, not
 * served): a plain Application.
 */
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
