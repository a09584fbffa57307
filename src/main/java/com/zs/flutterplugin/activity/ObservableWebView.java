/*
 * A WebView subclass that adds no behaviour. The AttributeSet constructor is the one that layout
 * XML inflation calls.
 */
package com.zs.flutterplugin.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that activity_weboa declares.
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
