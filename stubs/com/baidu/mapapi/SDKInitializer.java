/*
 * Stand-in for the Baidu map SDK's initializer (a renderer, not served): it logs what it is asked
 * to do under the tag "SDKInitializer".
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean isAgree) {
        Log.i("SDKInitializer", "setAgreePrivacy " + isAgree);
    }

    public static void initialize(Context context) {
        Log.i("SDKInitializer", "initialize " + context.getPackageName());
    }
}
