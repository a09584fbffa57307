/*
 * Stand-in for the LFilePicker library (a file-picker UI, not served): start() asks the system's
 * file picker for a result under the request code, with the settings as extras. The caller reads
 * the picked paths from the "paths" string list of the result.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return this;
    }

    public LFilePicker withIconStyle(int iconStyle) {
        intent.putExtra("iconStyle", iconStyle);
        return this;
    }

    public LFilePicker withBackIcon(int backIcon) {
        intent.putExtra("backIcon", backIcon);
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mutilyMode);
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        intent.putExtra("maxNum", maxNum);
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        intent.putExtra("startPath", startPath);
        return this;
    }

    public LFilePicker withNotFoundBooks(String notFoundFiles) {
        intent.putExtra("notFoundFiles", notFoundFiles);
        return this;
    }

    public LFilePicker withIsGreater(boolean isGreater) {
        intent.putExtra("isGreater", isGreater);
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        intent.putExtra("fileSize", fileSize);
        return this;
    }

    public LFilePicker withChooseMode(boolean chooseMode) {
        intent.putExtra("chooseMode", chooseMode);
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}
