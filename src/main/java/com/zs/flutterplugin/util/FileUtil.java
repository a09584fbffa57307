package com.zs.flutterplugin.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * The file for name in the zsoa folder of external storage; the folder is made if missing.
     */
    public static File storeInSD(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "zsoa");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
