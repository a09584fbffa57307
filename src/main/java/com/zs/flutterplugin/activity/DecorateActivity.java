package com.zs.flutterplugin.activity;

/**
 * Shows the "url" extra in a web view, as VrWebViewActivity does.
 */
public class DecorateActivity extends VrWebViewActivity {
}
