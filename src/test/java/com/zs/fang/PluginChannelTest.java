/*
 * Drives the plugin through its channel from a started MainActivity and checks each reply and side
 * effect. These include started intents and their extras, the map SDK setup logged once, the
 * pixels of a watermarked image, tablet detection by screen size, and replies for methods with
 * nothing else to observe.
 */
package com.zs.fang;

import static com.zs.fang.AppRun.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.zs.flutterplugin.activity.DecorateActivity;
import com.zs.flutterplugin.activity.VrWebViewActivity;
import com.zs.flutterplugin.activity.WebOAActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginChannelTest {
    private MainActivity main;

    @Before
    public void start() {
        // A new activity is built before each test, so intents recorded by one test never reach
        // the next.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void platformVersion() {
        assertEquals("Android 15", call(main, "getPlatformVersion", null));
    }

    @Test
    public void initApplicationSetsUpTheMapSdkOnce() {
        assertEquals("{\"success\":true}", call(main, "initApplication", null));
        // The reply arrives at once, but the SDK setup is posted to the main looper, so nothing is
        // logged until the looper idles.
        assertEquals("", sdkLog());
        shadowOf(Looper.getMainLooper()).idle();
        String once = "SDKInitializer setAgreePrivacy true|LocationClient setAgreePrivacy true|SDKInitializer initialize com.zs.fang";
        assertEquals(once, sdkLog());
        // A second call still answers success but adds no log lines, so the setup is not repeated.
        assertEquals("{\"success\":true}", call(main, "initApplication", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(once, sdkLog());
    }

    /**
     * Joins, in log order, the entries under the two SDK tags as "tag message", separated by "|".
     */
    private static String sdkLog() {
        return ShadowLog.getLogs().stream().filter(l -> l.tag.equals("SDKInitializer") || l.tag.equals("LocationClient"))
                .map(l -> l.tag + " " + l.msg).collect(Collectors.joining("|"));
    }

    @Test
    public void addWatermarkCentresTheScaledMark() throws Exception {
        // A 500x300 source with a 50x20 mark. The mark ends up 100x40 and centred: (500-100)/2 =
        // 200 and (300-40)/2 = 130.
        File source = save(solid(500, 300, Color.BLUE), "source.png");
        File mark = save(solid(50, 20, Color.RED), "mark.png");
        File target = new File(main.getFilesDir(), "out.jpg");
        assertEquals("{\"success\":true}", call(main, "addWatermark", Map.of("imageFilePath", source.getPath(),
                "watermarkFilePath", mark.getPath(), "targetImageFilePath", target.getPath())));
        Bitmap out = decode(target);
        assertEquals(500, out.getWidth());
        assertEquals(300, out.getHeight());
        // the mark is 100 x 40, from (200, 130) to (300, 170)
        assertRed(out.getPixel(205, 135), true);
        assertRed(out.getPixel(295, 165), true);
        // These probes sit just left of and just below the mark and must stay unmarked.
        assertRed(out.getPixel(195, 150), false);
        assertRed(out.getPixel(250, 175), false);

        // The target lies in a folder that does not exist, so the write fails and the reply turns
        // false.
        assertEquals("{\"success\":false}", call(main, "addWatermark", Map.of("imageFilePath", source.getPath(),
                "watermarkFilePath", mark.getPath(), "targetImageFilePath", main.getFilesDir() + "/no/such/dir/out.jpg")));

        // A missing mark file still answers success and writes the image; the centre pixel then
        // shows no red.
        assertEquals("{\"success\":true}", call(main, "addWatermark", Map.of("imageFilePath", source.getPath(),
                "watermarkFilePath", mark.getPath() + ".missing", "targetImageFilePath", target.getPath())));
        assertRed(decode(target).getPixel(250, 150), false);
    }

    private File save(Bitmap bitmap, String name) throws Exception {
        File file = new File(main.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * public so BitmapUtilsTest can reuse it; the stream is closed even if decoding throws.
     */
    public static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Uses thresholds rather than an exact colour match; the pixel in hex becomes the failure
     * message.
     */
    private static void assertRed(int pixel, boolean red) {
        assertEquals(Integer.toHexString(pixel), red, Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    @Test
    public void openWebOAStartsTheScreenWithTheLogin() {
        // Each of the six arguments comes back as the string extra of the same key, phoneTye
        // included.
        assertEquals("{\"success\":true}", call(main, "openWebOA", Map.of("username", "zhang", "userpw", "pw",
                "deviceID", "d1", "phoneTye", "android", "sysVer", "15", "appVer", "4.9.42")));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebOAActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("zhang|pw|d1|android|15|4.9.42", String.join("|", intent.getStringExtra("username"),
                intent.getStringExtra("userpw"), intent.getStringExtra("deviceID"), intent.getStringExtra("phoneTye"),
                intent.getStringExtra("sysVer"), intent.getStringExtra("appVer")));
    }

    @Test
    public void webViewScreensShowTheirUrl() {
        assertShowsUrl("goVrWebView", VrWebViewActivity.class, "https://example.com/vr");
        assertShowsUrl("goDecorate", DecorateActivity.class, "https://example.com/decorate");
    }

    private void assertShowsUrl(String method, Class<?> screen, String url) {
        assertEquals("{\"success\":true}", call(main, method, Map.of("url", url)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the screen is built here from the
        // captured intent.
        android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent).setup().get();
        // The screen's whole content view is its web view.
        WebView webView = (WebView) shadowOf(activity).getContentView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void normalScreenIsNoPad() {
        assertEquals("{\"isPad\":false}", call(main, "isTablet", null));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsPad() {
        // The "large" qualifier alone turns isPad true, so the answer follows the screen size
        // class.
        assertEquals("{\"isPad\":true}", call(main, "isTablet", null));
    }

    @Test
    public void shareToTimeLineSendsTheImageToWeChat() {
        File image = new File(main.getFilesDir(), "share.jpg");
        // No reply arrives during the call, yet the share intent is started.
        assertEquals("no reply", call(main, "shareToTimeLine", Map.of("content", "New listing", "imageUrl", image.getPath())));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm/com.tencent.mm.ui.tools.ShareToTimeLineUI", intent.getComponent().flattenToString());
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals("New listing", intent.getStringExtra("kdescription"));
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The image travels as a content URI from the file provider with this authority, and the
        // file name stays at the end of its path.
        assertEquals("com.zs.fangAssistant.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/share.jpg"));
    }

    @Test
    public void wxServiceAndPushMethodsReplyAsWritten() {
        assertEquals("{\"success\":true}", call(main, "callWxService",
                Map.of("wxAppId", "wx1", "enWxCopId", "corp", "enWxServiceUrl", "https://example.com/kf")));
        // Answers empty text for this token type.
        assertEquals("", call(main, "getDeviceToken", Map.of("type", "huawei")));
        for (String method : new String[]{"initHuaweiPush", "initXiaoMiPush", "initOppoPush", "initVivoPush", "faceVerify"}) {
            assertEquals(method, "{\"success\":true}", call(main, method, Map.of()));
        }
        // Unknown method names are answered with notImplemented.
        assertEquals("not implemented", call(main, "somethingElse", null));
    }
}
