/*
 * Stand-in for the Baidu location SDK's client (a location device, not served): it logs what it
 * is asked to do under the tag "LocationClient".
 */
package com.baidu.location;

import android.util.Log;

public class LocationClient {

    public static void setAgreePrivacy(boolean isAgree) {
        Log.i("LocationClient", "setAgreePrivacy " + isAgree);
    }
}
