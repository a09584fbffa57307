/*
 * Hosts a WebView that loads a remote OA site, fills in and submits its login form with
 * credentials from the launching intent, and reveals the page once the main page is reached.
 * findViewById reads the intent extras and then runs initMid, initTop and initData in that order,
 * so the views exist before the WebView is configured and loaded. The WebViewClient's
 * onPageFinished drives the login flow: the login page triggers one automatic submit through
 * Login, the main page shows the WebView, and the logout page finishes the activity. File inputs
 * in the page go through OAWebChromeClient, which keeps one pending ValueCallback and shows a
 * source menu; onActivityResult answers that callback with the camera, gallery or file-picker
 * result. The handler field toggles a progress overlay: message 0 shows it and message 1 hides it.
 */
package com.zs.flutterplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.leon.lfilepickerlibrary.LFilePicker;
import com.zs.flutter_zs_plugin.R;
import com.zs.flutterplugin.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WebOAActivity extends BaseActivity {
    private Intent service;
    /**
     * Holds the last javascript: URL built by Login; being static, it is shared by every instance
     * of the activity.
     */
    private static String loginStr = "";
    private static boolean isJustIn = false;
    private String userName = "";
    private String userPW = "";
    private String deviceID = "";
    private String loginDate = "";
    private String phoneTye = "";
    private String sysVer = "";
    private String appVer = "";
    /**
     * Last URL reported by onPageFinished; the back-key listener in setListener decides from it
     * whether to go back in history.
     */
    private String urlnow = "";
    private Boolean fangMapInfoUpdateService = false;
    Toolbar toolbar;
    private WebView web_img;
    private ObservableWebView webview;
    private LinearLayout progressbar_layout;
    private LinearLayout noDataLayout;
    private RelativeLayout layout_web_img;
    private ImageView close_img;
    /**
     * Set when the automatic login is sent from the login page and cleared when the main page
     * loads, so the form is submitted only once per visit and a returning login page is not
     * resubmitted in a loop.
     */
    private boolean loginFlag = false;
    private Handler mHandler = new Handler();
    /**
     * Created in initData; onDestroy removes its pending callbacks so the periodic closing check
     * stops with the activity.
     */
    private Handler closeHandler = null;

    private int scrollY;
    private boolean isFlag;
    private String TAG = "WebOAActivity";
    private FrameLayout layout_main;
    private int screenDensity;
    private int REQUEST_CODE_TYPE = 0;
    /**
     * The main WebView starts as GONE and is made visible only when the main page finishes
     * loading, so the login page being filled by script is never shown. web_img is a second
     * WebView used as a zoomable overlay for .jpg links.
     */
    public void initMid() {
        toolbar = findViewById(R.id.toolbar_top_inner);
        layout_main = findViewById(R.id.layout_main);
        layout_main.setVisibility(View.VISIBLE);
        webview = findViewById(R.id.fang_webview);
        webview.setVisibility(View.GONE);
        progressbar_layout = findViewById(R.id.progressbar_layout);
        noDataLayout=findViewById(R.id.noDataLayout);
        layout_web_img = findViewById(R.id.layout_web_img);
        web_img = findViewById(R.id.web_img);
        web_img.getSettings().setSupportZoom(true);
        web_img.getSettings().setBuiltInZoomControls(true);
        close_img= findViewById(R.id.iv_close);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the overlay returns the user to the main WebView.
                layout_web_img.setVisibility(View.GONE);
            }
        });
    }

	/**
	 * Runs only when initMid found the toolbar. The navigation button sends the whole task to the
	 * background instead of finishing, so the web session stays alive.
	 */
	private void initTop() {
		if (toolbar != null) {
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					moveTaskToBack(true);
				}
			});
		}
    }

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled again; for example a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Stores the credentials, shows the progress overlay, then builds a script that sets form
     * fields by element id and clicks the submit button. It only has an effect while a page with
     * those ids is loaded, which is why onPageFinished calls it just for the login page. Device
     * manufacturer and model go into Users_BindMacVal and the OS release into Users_BindDiskVal.
     */
    public void Login(String userStr, String pwStr, String appVer) {
        handler.sendEmptyMessage(0);
        userName = userStr;
        userPW = pwStr;
        this.appVer=appVer;
        String model = Build.MODEL;
        String vendor = Build.MANUFACTURER;
        String release = Build.VERSION.RELEASE;

        // Fills in the login form of the page and submits it
        loginStr = "javascript:(function(){document.getElementById(\"txtUserName\").value = \""
                + escapeJs(userName)
                +"\";document.getElementById(\"txtUserPwd\").value = \""
                + escapeJs(userPW)
                +"\";document.getElementById(\"CheckCode\").value = \"ZSOA\";document.getElementById(\"Users_LoginKeyVal\").value = \""
                + escapeJs(deviceID) + "\";document.getElementById(\"Users_BindMacVal\").value = \""
                + vendor
                + " "
                + model
                + "\";document.getElementById(\"Users_BindDiskVal\").value = \""
                + release
                + "\";document.getElementById(\"Users_ClientVersion\").value = \""
                + escapeJs(appVer)
                + "\";document.getElementById(\"btnSubmit\").click();})()";
        // Loading a javascript: URL runs the script inside the current page instead of navigating
        // away from it.
        webview.loadUrl(loginStr);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies fullscreen mode and initial zoom for the new orientation.
        setScreenWebSize();
    }

    /**
     * Landscape hides the toolbar, goes fullscreen and sets a larger initial scale; portrait
     * undoes this with half that scale. Only xxhdpi and xxxhdpi screens get an explicit scale, so
     * other densities keep the scale set earlier. On an xxxhdpi screen, for example, rotating to
     * landscape sets 200 percent and back to portrait sets 100 percent. Any other orientation
     * value changes nothing.
     */
    private void setScreenWebSize() {
        screenDensity = getResources().getDisplayMetrics().densityDpi;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            // FLAG_LAYOUT_NO_LIMITS lets the fullscreen window extend past the screen decorations.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            switch (screenDensity) {
                case DisplayMetrics.DENSITY_XXHIGH:
                    webview.setInitialScale(150);
                    web_img.setInitialScale(150);
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    webview.setInitialScale(200);
                    web_img.setInitialScale(200);
                    break;
            }
        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears only the fullscreen bit and leaves the other window flags as they were.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            switch (screenDensity) {
                case DisplayMetrics.DENSITY_XXHIGH:
                    webview.setInitialScale(75);
                    web_img.setInitialScale(75);
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    webview.setInitialScale(100);
                    web_img.setInitialScale(100);
                    break;
            }
        }

    }
    /**
     * Removes session and persistent cookies before the first page load, so each start of the
     * activity begins without a prior login session. CookieSyncManager.createInstance must run
     * before its sync call is used.
     */
    private void removeAllCookie() {
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(webview.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.getCookie("http://203.0.113.10/");
        cookieManager.removeAllCookie();
        cookieSyncMngr.sync();
        cookieManager.getCookie("http://203.0.113.10/");

    }

    /**
     * Starts the periodic closing check, clears cookies, configures the WebView with its clients
     * and script bridges, and only then loads the login route, so the clients see the first page's
     * events.
     */
    public void initData() {
        closeHandler = new Handler();
        // Checks every minute and closes the activity before 6 o'clock
        closeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Time t=new Time();
                t.setToNow();
                // Time.hour is the local hour from 0 to 23. A check at 23:59 reposts, and the
                // first check after midnight finds hour 0 and finishes. Every check from 06:00
                // onward keeps reposting.
                if(t.hour<6){
                    finish();
                }else {
                    // Reposting this same runnable keeps exactly one check pending at a time.
                    closeHandler.postDelayed(this, 60000);
                }
            }
        }, 60000);

        removeAllCookie();
        WebSettings webSettings = webview.getSettings();
        // JavaScript is required both for the script built by Login and for the two bridge
        // objects. LOAD_NO_CACHE makes every page load come from the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Exposes GetUserAndPW and GetShareUrl to page scripts under the name JSInterface.
        webview.addJavascriptInterface(new InJavascriptInterface(this), "JSInterface");
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUriLoading(WebView view, String paramString) {
                view.loadUrl(paramString);
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                Log.d("", "");
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Log.d("", "");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // Forwards to the String overload, which returns null, so the WebView loads every
                // request itself.
                return shouldInterceptRequest(view, request.getUrl()
                        .toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A link ending in .jpg opens in the overlay WebView and the main page stays where
                // it is. The test is case-sensitive and includes any query string, so only URLs
                // that literally end in .jpg take this path.
                if(url.endsWith(".jpg")){
                    layout_web_img.setVisibility(View.VISIBLE);
                    web_img.loadUrl(url);
                    return true;
                }
                // A main-page URL nested under the login path is reloaded as the root main page. A
                // URL starting with the logout page finishes the activity.
                if (url.compareTo("http://203.0.113.10/Login2.aspx/Main.aspx") == 0) {
                    webview.loadUrl("http://203.0.113.10/Main.aspx");
                } else if (url.startsWith("http://203.0.113.10/LogOut.aspx")) {
                    logout();
                }

                // The default WebViewClient returns false, so the WebView performs the navigation
                // itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Either of the two login-page addresses triggers one automatic submit while
                // loginFlag is false. If loginFlag is already true, the page falls to the else
                // branch, which hides the progress overlay.
                if ((url.compareTo("http://203.0.113.10/Login2.aspx") == 0 ||
                        url.compareTo("http://10.1.1.4:8081/Login2.aspx") == 0) && !loginFlag){
                    // The form is sent once; the login page again means the login failed
                    loginFlag = true;
                    Login(userName, userPW,appVer);
                } else if (url.startsWith("http://203.0.113.10/LogOut.aspx")) {
                    // Finishes the activity and shows the progress overlay while it closes.
                    logout();
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }

                // Updated for every finished page, including the login page, so the back-key
                // listener sees the current location.
                urlnow = url;
                if(url.compareTo("")!=0) {

                    // Reaching the main page reveals the WebView and resets loginFlag, so a later
                    // return to the login page submits the form again.
                    if (
                            url.contains("http://203.0.113.10/Main.aspx") ||
                                    url.contains("http://10.1.1.4:8081/Main.aspx")
                    ) {
                        webview.setVisibility(View.VISIBLE);
                        loginFlag = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Date curDate = new Date(System.currentTimeMillis());
                                // Stores today's date in loginDate as a four-digit year, two-digit
                                // month and two-digit day separated by hyphens.
                                loginDate = formatter.format(curDate);
                            }
                        }, 1000);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 1000);
                    }

                }
                // Every finished page sets the initial scale to 170 percent, replacing the
                // density-based value from setScreenWebSize until the next rotation.
                view.setInitialScale(170);
            }
        });
        webview.setWebChromeClient(new OAWebChromeClient());

        // The gl bridge lets page script call closeView to finish the activity.
        webview.addJavascriptInterface(new WebClick(this), "gl");
        webview.loadUrl("http://203.0.113.10/#/login");
        webview.setLongClickable(true);
        webview.setPressed(true);
        // Sets a default of 100 percent; setScreenWebSize then overrides it on xxhdpi and xxxhdpi
        // screens according to the current orientation.
        webview.setInitialScale(100);
        setScreenWebSize();
    }

    public class WebClick {
        Activity activity;

        public WebClick(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void closeView() {
            activity.finish();
        }
    }


    /**
     * SimpleDateFormat is not thread-safe. It is used only from the runnable posted to mHandler,
     * which runs on the thread that created the activity.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Page-callable bridge. GetUserAndPW overwrites the stored credentials, so the next automatic
     * Login submits the values the page supplied.
     */
    final class InJavascriptInterface {

        private Context context;

        public InJavascriptInterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void GetUserAndPW(String user, String pw) {
            userName = user;
            userPW = pw;
            Log.i("Test", "User: "+user);
        }

        @JavascriptInterface
        public void GetShareUrl(String url,String title) {
            String shareID = "";
            int startID = 0;
            if (url.contains("SaleShow.aspx?")) {
                startID = url.indexOf("id=") + 3;
                shareID = url.substring(startID);
            } else if (url.contains("RentShow.aspx?")) {
                startID = url.indexOf("id=") + 3;
                shareID = url.substring(startID);
            } else if (url.contains("FirstShow.aspx?")) {
                startID = url.indexOf("id=") + 3;
                shareID = url.substring(startID);
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_weboa);
    }

    @Override
    protected void findViewById() {
        setKeep(true);
        Intent intentCur = this.getIntent();
        if (intentCur != null) {
            userName = intentCur.getStringExtra("username");
            userPW = intentCur.getStringExtra("userpw");
            deviceID = intentCur.getStringExtra("deviceID");
            phoneTye = intentCur.getStringExtra("phoneTye");
            sysVer =  intentCur.getStringExtra("sysVer");
            appVer =  intentCur.getStringExtra("appVer");
        }
        initMid();
        initTop();
        initData();
    }
    @Override
    protected void setListener() {
        // Acts only on back-key down while the WebView has history. On the main page, and on
        // either form of the login page, the key is left unhandled. Any other page goes back one
        // step and consumes the key.
        webview.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webview.canGoBack()) {
                            if (urlnow.contains("http://203.0.113.10/Main.aspx")) {
                                return false;
                            }
                            if (urlnow.compareTo("http://203.0.113.10/Login2.aspx/") == 0 ||
                                    urlnow.compareTo("http://203.0.113.10/Login2.aspx") == 0) {
                            } else {
                                webview.goBack();
                                return true;
                            }
                        }
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    long last_time = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long dt;
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            dt = System.currentTimeMillis();
            if ((dt - last_time) < 300) {
                last_time = dt;
                return true;
            }
            last_time = dt;
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and calls exit, so the back key does not close the
        // activity; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (webview.canGoBack()) {
                handler.sendEmptyMessage(3);

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending minute check so it cannot call finish after the activity is
        // destroyed.
        closeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void exit() {
    }

    public void logout() {
        try {
            finish();
        } catch (Exception ex) {

        }
    }

    /**
     * Records the chosen source in REQUEST_CODE_TYPE before starting it, then dismisses the menu.
     * The dismiss listener reads that value to tell a real choice from a cancel, which sets 0.
     */
    private View.OnClickListener mItemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            int btnId = v.getId();
            if (btnId == R.id.selectpic_take_photo_btn) {
                REQUEST_CODE_TYPE = REQUEST_CODE_CAPTURE_CAMEIA;
                GetImageFromCamera();
            } else if (btnId == R.id.selectpic_pick_photo_btn) {
                REQUEST_CODE_TYPE = REQUEST_CODE_PICK_IMAGE;
                GetImageFromAlbum();
            } else if (btnId == R.id.selectpic_pick_qq_btn) {
                REQUEST_CODE_TYPE = REQUEST_CODE_PICK_QQ;
                GetFileFromQQ();
            } else if (btnId == R.id.selectpic_pick_weixin_btn) {
                REQUEST_CODE_TYPE = REQUEST_CODE_PICK_WEIXIN;
                GetFileFromWeixin();
            } else if (btnId == R.id.selectpic_cancel_btn) {
                REQUEST_CODE_TYPE = 0;
            }
            // Dismissing here triggers the onDismiss listener set in PopupSelectPicMenu.
            mMenuWIndow.dismiss();
        }
    };
    private WebOASelectPicPopupWindow mMenuWIndow;
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 10001;
    private final int REQUEST_CODE_PICK_IMAGE = 10002;
    private final int REQUEST_CODE_PICK_QQ = 10003;
    private final int REQUEST_CODE_PICK_WEIXIN = 10004;
    /**
     * The single pending file-chooser callback. It is a raw type because it may hold a
     * ValueCallback<Uri> from openFileChooser or a ValueCallback<Uri[]> from onShowFileChooser;
     * onActivityResult sends a Uri or a Uri[] to match. Each path calls onReceiveValue once and
     * then nulls the field, so the page's file input always gets an answer.
     */
    private ValueCallback mUploadMessage;
    /**
     * Target of the camera capture, reused for the file picked through LFilePicker; mFileUri is
     * its file URI.
     */
    private File mOutputFile;
    private Uri mFileUri;
    /**
     * Shows the source menu at the bottom centre of layout_main_out.
     */
    public void PopupSelectPicMenu() {
        mMenuWIndow = new WebOASelectPicPopupWindow(this, mItemsOnClick);
        mMenuWIndow.showAtLocation(
                (View) findViewById(R.id.layout_main_out),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Any dismissal that does not follow a source button finds REQUEST_CODE_TYPE at 0 (its
        // initial value, or the value reset after the last choice) and answers the pending
        // callback with null.
        mMenuWIndow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    Thread.sleep(100);
                }
                catch (Exception ex){}
                switch (REQUEST_CODE_TYPE){
                    case REQUEST_CODE_CAPTURE_CAMEIA:
                    case REQUEST_CODE_PICK_IMAGE:
                    case REQUEST_CODE_PICK_QQ:
                    case REQUEST_CODE_PICK_WEIXIN:
                        // Resets the type for the next menu and keeps the callback, which
                        // onActivityResult will answer.
                        REQUEST_CODE_TYPE = 0;
                        break;
                    default:
                        // Menu was cancelled: release the pending upload callback
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                }
            }
        });
    }
    /**
     * Needs mounted external storage; otherwise it shows a toast and does not start the camera.
     * The file name is zsoa plus the current milliseconds plus .jpg, so a value of 12345 gives
     * zsoa12345.jpg. The camera writes to mFileUri through EXTRA_OUTPUT, and onActivityResult
     * reads the photo from there.
     */
    protected void GetImageFromCamera() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            return;
        }
        String name = "zsoa"+String.valueOf(System.currentTimeMillis())+".jpg";
        mOutputFile = FileUtil.storeInSD(name);
        mFileUri = Uri.fromFile(mOutputFile);
        Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentC.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        startActivityForResult(intentC, REQUEST_CODE_CAPTURE_CAMEIA);
    }
    protected void GetImageFromAlbum(){
        // The picked item arrives in onActivityResult as the result intent's data URI.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/.jpg");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }
    protected void GetFileFromQQ(){
        // Single selection (max 1) starting from a fixed folder on shared storage. The size limit
        // passed is 500 * 1024 = 512000 bytes with withIsGreater(false). The chosen paths come
        // back in the "paths" extra.
        new LFilePicker()
                .withActivity(WebOAActivity.this)
                .withRequestCode(REQUEST_CODE_PICK_QQ)
                .withTitle("文件选择")
                .withIconStyle(2)
                .withBackIcon(0)
                .withMutilyMode(true)
                .withMaxNum(1)
                .withStartPath("/storage/emulated/0/tencent/QQfile_recv")
                .withNotFoundBooks("至少选择一个文件")
                .withIsGreater(false)
                .withFileSize(500 * 1024)
                .withChooseMode(true)
                .start();
    }

    protected void GetFileFromWeixin(){
        // Same picker with a different start folder. It reports with the same request code as the
        // other picker, and onActivityResult handles both codes in one branch.
        new LFilePicker()
                .withActivity(WebOAActivity.this)
                .withRequestCode(REQUEST_CODE_PICK_QQ)
                .withTitle("文件选择")
                .withIconStyle(2)
                .withBackIcon(0)
                .withMutilyMode(true)
                .withMaxNum(1)
                .withStartPath("/storage/emulated/0/tencent/MicroMsg/WeiXin")
                .withNotFoundBooks("至少选择一个文件")
                .withIsGreater(false)
                .withFileSize(500 * 1024)
                .withChooseMode(true)
                .start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // A cancelled gallery pick returns no intent and is answered with null.
            if(null == intent) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            Uri uri = intent.getData();
            if (Build.VERSION.SDK_INT>=21) {
                mUploadMessage.onReceiveValue(new Uri[]{uri});
            }
            else {
                mUploadMessage.onReceiveValue(uri);
            }
            mUploadMessage = null;
        }
        else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            // The result intent is not used for the photo, which is already at mFileUri. A result
            // other than RESULT_OK is answered with null.
            if(mFileUri==null || resultCode != RESULT_OK){
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            // The media-scan broadcast adds the new file to the device's media store.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mFileUri));
            if (Build.VERSION.SDK_INT>=21) {
                mUploadMessage.onReceiveValue(new Uri[]{mFileUri});
            }
            else {
                mUploadMessage.onReceiveValue(mFileUri);
            }
            mUploadMessage = null;
        }
        else if (requestCode == REQUEST_CODE_PICK_QQ || requestCode == REQUEST_CODE_PICK_WEIXIN) {
            if (resultCode == RESULT_OK) {
                if(null == mUploadMessage)
                    return;
                // Only the first returned path is used; an empty list answers null.
                List<String> list = intent.getStringArrayListExtra("paths");
                if (list.size()>0) {
                    String path = list.get(0);
                    mOutputFile = new File(path);
                    mFileUri = Uri.fromFile(mOutputFile);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mFileUri));
                    if (Build.VERSION.SDK_INT>=21) {
                        mUploadMessage.onReceiveValue(new Uri[]{mFileUri});
                    }
                    else {
                        mUploadMessage.onReceiveValue(mFileUri);
                    }
                    mUploadMessage = null;
                }
                else {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }


    private class OAWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            PopupSelectPicMenu();
        }
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType);
            if(mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            PopupSelectPicMenu();
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            PopupSelectPicMenu();
        }
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = filePathCallback;
            PopupSelectPicMenu();
            // Returning true tells the WebView that the app will invoke filePathCallback itself.
            return true;
        }
    }

    /**
     * what 0 shows the progress overlay, 1 hides it, and any other value (such as 3 from
     * onKeyDown) is ignored. The null checks cover messages handled before initMid has found the
     * view.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if (progressbar_layout != null) {
                        progressbar_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (progressbar_layout != null) {
                        progressbar_layout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
