/*
 * Robolectric checks of the web office screen opened with login extras. They cover auto-login on
 * the login page and its no-resubmit rule, picture links opening in an overlay, logout links and
 * the page's close call finishing the screen, and the upload menu returning each result to the
 * page. They also cover full-screen in landscape and a minute timer that closes the screen before
 * six.
 */
package com.zs.flutterplugin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.zs.flutter_zs_plugin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebOAActivityTest {
    private ActivityController<WebOAActivity> controller;
    private WebOAActivity activity;
    private WebView webview;

    @Before
    public void open() {
        // The quote in the name and the backslash in the password show whether values are escaped
        // before they enter the login script.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebOAActivity.class)
                .putExtra("username", "zh\"ang").putExtra("userpw", "p\\w").putExtra("deviceID", "dev1")
                .putExtra("phoneTye", "android").putExtra("sysVer", "15").putExtra("appVer", "4.9.42");
        controller = Robolectric.buildActivity(WebOAActivity.class, intent).setup();
        activity = controller.get();
        webview = activity.findViewById(R.id.fang_webview);
    }

    private WebViewClient client() {
        return shadowOf(webview).getWebViewClient();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void logsInOnTheLoginPage() {
        // The screen starts hidden on the login route with the screen kept on; it becomes visible
        // only once the main page loads.
        assertEquals("http://203.0.113.10/#/login", shadowOf(webview).getLastLoadedUrl());
        assertEquals(View.GONE, webview.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // A finished login page leads to a javascript: URL that fills the form. The expected \"
        // and \\ in the script show the values are escaped for JavaScript strings.
        client().onPageFinished(webview, "http://203.0.113.10/Login2.aspx");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webview).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:"));
        assertTrue(script, script.contains("\"txtUserName\").value = \"zh\\\"ang\";"));
        assertTrue(script, script.contains("\"txtUserPwd\").value = \"p\\\\w\";"));
        assertTrue(script, script.contains("\"Users_LoginKeyVal\").value = \"dev1\";"));
        assertTrue(script, script.contains("\"Users_ClientVersion\").value = \"4.9.42\";"));
        // The progress layout shows while the filled form is submitted.
        assertEquals(View.VISIBLE, visibility(R.id.progressbar_layout));
        // wrong credentials: the server answers with the login page again, which is not resubmitted
        webview.loadUrl("http://203.0.113.10/Login2.aspx");
        client().onPageFinished(webview, "http://203.0.113.10/Login2.aspx");
        shadowOf(Looper.getMainLooper()).idle();
        // The last URL is the page, not a new script, so a login page right after a submitted one
        // is left alone and the progress layout hides.
        assertEquals("http://203.0.113.10/Login2.aspx", shadowOf(webview).getLastLoadedUrl());
        assertEquals(View.GONE, visibility(R.id.progressbar_layout));

        client().onPageFinished(webview, "http://203.0.113.10/Main.aspx");
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching Main.aspx reveals the web view and keeps the progress layout hidden.
        assertEquals(View.VISIBLE, webview.getVisibility());
        assertEquals(View.GONE, visibility(R.id.progressbar_layout));
        // a session that ends later logs in again
        client().onPageFinished(webview, "http://203.0.113.10/Login2.aspx");
        // After the main page, a login page is scripted again, so the no-resubmit rule resets once
        // a login succeeds.
        assertTrue(shadowOf(webview).getLastLoadedUrl().startsWith("javascript:"));
    }

    @Test
    public void pictureLinkOpensInTheOverlay() {
        // true keeps a .jpg link out of the main view; the overlay's own web view loads it
        // instead.
        assertTrue(client().shouldOverrideUrlLoading(webview, "http://203.0.113.10/files/house.jpg"));
        assertEquals(View.VISIBLE, visibility(R.id.layout_web_img));
        assertEquals("http://203.0.113.10/files/house.jpg", shadowOf((WebView) activity.findViewById(R.id.web_img)).getLastLoadedUrl());
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, visibility(R.id.layout_web_img));
        // Other links return false, so the main view loads them itself.
        assertFalse(client().shouldOverrideUrlLoading(webview, "http://203.0.113.10/Page.aspx"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logOutFinishesTheScreen() {
        // A LogOut.aspx link with any query finishes the screen.
        client().shouldOverrideUrlLoading(webview, "http://203.0.113.10/LogOut.aspx?u=1");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCloseCallFinishesTheScreen() throws Exception {
        // The page sees this object under the name gl.
        Object bridge = shadowOf(webview).getJavascriptInterface("gl");
        Method close = bridge.getClass().getMethod("closeView");
        // a WebView hands the page only the methods so marked
        assertTrue(close.isAnnotationPresent(JavascriptInterface.class));
        close.invoke(bridge);
        assertTrue(activity.isFinishing());
    }

    /** Opens the page's file chooser, clicks a menu button and returns what it started. */
    private Intent choose(int button, Object[] answer) {
        // The callback stores whatever the screen hands back, so answer[0] holds the last value,
        // or null after a cancel.
        shadowOf(webview).getWebChromeClient().onShowFileChooser(webview, value -> answer[0] = value, null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(button).performClick();
        assertFalse(menu.isShowing());
        // Buttons that start nothing give null here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void uploadMenuHandsEachResultToThePage() {
        Object[] answer = {"none"};
        // Storage is marked as mounted so the photo can go in the external zsoa folder, as the
        // path check expects.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = choose(R.id.selectpic_take_photo_btn, answer);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(photo.getPath(), photo.getPath().matches(".*/zsoa/zsoa\\d+\\.jpg"));
        // A camera result carries no data; the page gets the output URI chosen before the camera
        // started.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, (Uri[]) answer[0]);
        // A cancelled pick answers the page with null rather than leaving the callback unanswered.
        shadowOf(activity).receiveResult(choose(R.id.selectpic_take_photo_btn, answer), Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);

        Intent album = choose(R.id.selectpic_pick_photo_btn, answer);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An album pick hands the returned data URI to the page unchanged.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, (Uri[]) answer[0]);
        shadowOf(activity).receiveResult(choose(R.id.selectpic_pick_photo_btn, answer), Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);

        // Both pickers return a "paths" list, and each path becomes a file URI.
        for (int button : new int[]{R.id.selectpic_pick_qq_btn, R.id.selectpic_pick_weixin_btn}) {
            Intent picker = choose(button, answer);
            Intent result = new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList("/sdcard/a.doc")));
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
            assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/a.doc")}, (Uri[]) answer[0]);
            shadowOf(activity).receiveResult(choose(button, answer), Activity.RESULT_CANCELED, null);
            assertNull(answer[0]);
        }

        // Resets the answer so the cancel button's null is visible.
        answer[0] = "none";
        assertNull(choose(R.id.selectpic_cancel_btn, answer));
        assertNull(answer[0]);
    }

    @Test
    public void touchAboveThePanelClosesTheMenu() {
        Object[] answer = {"none"};
        shadowOf(webview).getWebChromeClient().onShowFileChooser(webview, value -> answer[0] = value, null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = menu.getContentView();
        // A touch 5 px below the panel's top keeps the menu open, while one 5 px above closes it
        // and answers the page with null.
        int top = content.findViewById(R.id.selectpic_pop_layout).getTop();
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top + 5, 0));
        assertTrue(menu.isShowing());
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top - 5, 0));
        assertFalse(menu.isShowing());
        assertNull(answer[0]);
    }

    @Test
    public void landscapeHidesTheToolbarAndGoesFullScreen() {
        View toolbar = activity.findViewById(R.id.toolbar_top_inner);
        // Changing the qualifier and then calling configurationChange stands in for a rotation.
        // Landscape hides the toolbar and sets FLAG_FULLSCREEN, and portrait undoes both.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertTrue(fullScreen());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(fullScreen());
    }

    private boolean fullScreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Moves the clock to the next whole hour given, before the screen is opened again. */
    private void reopenAt(int hour) {
        Time now = new Time();
        now.setToNow();
        // Milliseconds until the start of the target hour. At 14:20:30 aiming for 6:
        // ((6-14+24)%24)*60-20 = 940 minutes, 56,400,000 ms minus 30,000 = 56,370,000.
        long wait = (((hour - now.hour + 24) % 24) * 60L - now.minute) * 60000L - now.second * 1000L;
        // Inside the target hour the wait is zero or less, so a day is added; at 6:15:00 aiming
        // for 6, -900,000 becomes 85,500,000, which is 23 h 45 min.
        ShadowSystemClock.advanceBy(Duration.ofMillis(wait <= 0 ? wait + 86400000L : wait));
        // open builds a new screen, so its minute check starts from the moved clock.
        open();
    }

    @Test
    public void minuteCheckClosesTheScreenBeforeSix() {
        // Closes the screen from setup before reopening it at the new time.
        controller.pause().stop().destroy();
        reopenAt(6);
        // From 6:00, three minutes of checks leave the screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // a closed screen checks no more
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // At 5:00 the check within the first minute finishes the screen.
        reopenAt(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(activity.isFinishing());
    }
}
