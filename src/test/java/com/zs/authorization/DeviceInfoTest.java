/*
 * Checks the device id helper. The id is 32 lowercase hex digits, repeats across calls, and
 * matches between the shared instance and a new one. The MD5 helper keeps a leading zero in a
 * 32-digit digest and gives empty text for empty input.
 */
package com.zs.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void udidIsStableLowercaseHex() {
        DeviceInfo info = DeviceInfo.getInstance();
        info.setContext(RuntimeEnvironment.getApplication());
        String udid = info.getDeviceUdid();
        assertTrue(udid, udid.matches("[0-9a-f]{32}"));
        assertEquals(udid, info.getDeviceUdid());
        assertEquals(udid, new DeviceInfo().getUdid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void md5IsPaddedHexAndEmptyForNothing() {
        assertEquals("", DeviceInfo.getInstance().getMD5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", DeviceInfo.getInstance().getMD5("a"));
    }
}
