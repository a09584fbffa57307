/*
 * Base for click-handling screens that build themselves in fixed steps. Subclasses supply the
 * layout, view lookup, listeners, main logic and a context, and can switch the window's
 * keep-screen-on flag.
 */
package com.zs.flutterplugin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen template: onCreate runs loadViewLayout, findViewById, setListener and processLogic in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById comes after loadViewLayout because views exist only once a layout is set.
        // Listeners are attached before processLogic runs.
        loadViewLayout();
        findViewById();
        setListener();
        processLogic();
    }

    protected abstract void loadViewLayout();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected abstract Context getActivityContext();

    /**
     * 保持屏幕常亮
     */
    public void setKeep(boolean keep) {
        // Adding a flag that is already set, or clearing one that is absent, leaves the window
        // unchanged.
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
