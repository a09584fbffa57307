/*
 * Derives a device identifier by hashing device traits with MD5. getDeviceUdid on the shared
 * instance builds it once through getUdid. getUdid joins the Android ID from the inner
 * DeviceUuidFactory, the telephony device ID, the brand, the model and a UUID made from Build
 * fields, then hex-encodes the digest. Call setContext first so the telephony and settings lookups
 * can run. With no context both lookups fall back to empty strings and only the Build values
 * remain.
 */
package com.zs.authorization;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 生成唯一的UDID
 * DeviceInfo.getInstance().getDeviceUdid();
 */
public class DeviceInfo {
    /**
     * Created lazily by getInstance on its first call and reused afterwards, so every caller
     * shares one cached identifier.
     */
    private static DeviceInfo sInstance;
    private Context context;
    private String deviceUdid;

    public static DeviceInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfo();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDeviceUdid() {
        // Recomputes while the cached value is null or empty. Once a non-empty hash is stored it
        // is returned as is, even if setContext later supplies another context.
        if (deviceUdid == null || deviceUdid.length() <= 0) {
            deviceUdid = getUdid(context);
        }
        return deviceUdid;
    }

    protected String getUdid(Context context) {
        String phoneIMEI = getPhoneIMEI(context);
        DeviceUuidFactory factory = new DeviceUuidFactory(
                context);
        String deviceAndroidID = factory.getAndroidID();
        String brand = Build.BRAND;
        // The order of the parts is part of the identity: the same traits joined in another order
        // would hash to a different identifier.
        String udidSource = deviceAndroidID
                + phoneIMEI
                + brand
                + Build.MODEL
                + getUniquePsuedoID();
        // MD5 gives 16 bytes, so getMD5 returns 32 lowercase hex characters; the replaceAll calls
        // then strip any colons and hyphens.
        return getMD5(udidSource).replaceAll(":", "").replaceAll("-", "");
    }

    public String getMD5(String content) {
        // Null or empty input returns an empty string, and so does a missing MD5 provider.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bs = digest.digest(content.getBytes());
            String hexString = "";
            for (byte b : bs) {
                int temp = 255 & b;
                // 将每个字节与0xFF进行与运算，再借助Integer转化为16进制
                String s = Integer.toHexString(temp);
                // Pads single-digit values. Byte 0x0A masks to 10, giving "a", which is padded to
                // "0a". Byte -1 masks to 255, giving "ff".
                if (s.length() == 1) {
                    s = "0" + s;
                }
                hexString = hexString + s;
            }
            return hexString;
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
            return "";
        }
    }

    public String getPhoneIMEI(Context context) {
        String str = "";
        try {
            str = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        // getDeviceId can throw or return null. Both cases end as an empty string, so the
        // concatenation in getUdid never inserts "null".
        if (str != null) {
            return str;
        }
        return "";
    }

    /**
     * 得到全局唯一UUID
     */
    public String getUniquePsuedoID() {
        // Builds a nine-character string: "35" followed by seven digits, each the length of a
        // Build field modulo 10. A 7-character board gives 7; a 12-character model gives 2.
        String m_szDevIDShort = "35"
                + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;
        String serial = null;
        try {
            // SERIAL is read by reflection. If the lookup fails or yields null, the exception path
            // substitutes the literal "serial".
            serial = android.os.Build.class.getField("SERIAL").get(null)
                    .toString();
            // The two int hash codes are widened to longs and become the UUID's high and low
            // halves, so equal inputs always give the same UUID string.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        } catch (Exception exception) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                .toString();
    }

    /**
     * 获取设备的ANDROID_ID
     */
    public class DeviceUuidFactory {
        protected static final String PREFS_FILE = "device_id";
        protected static final String PREFS_DEVICE_ID = "device_id";
        protected UUID uuid;
        private String androidID = "";

        private static final String TYPE_RANDOM_UUID = "3";
        private static final String TYPE_DEVICE_ID = "2";
        private static final String TYPE_ANDROID_ID = "1";
        private String deviceType = "0";

        /**
         * Reads ANDROID_ID through the context's content resolver. A null result or any exception
         * leaves androidID empty, so getAndroidID never returns null.
         */
        public DeviceUuidFactory(Context context) {
            try {
                if (TextUtils.isEmpty(androidID))
                    androidID = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                if (androidID == null) {
                    androidID = "";
                }
            } catch (Exception e) {
                androidID = "";
            }
        }

        public UUID getDeviceUuid() {
            Log.d("DeviceUuidFactory", "------>获取的设备ID号为：" + uuid);
            return uuid;
        }

        public String getAndroidID() {
            return androidID;
        }
    }
}
