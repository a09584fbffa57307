/*
 * Bridges the Flutter method channel "zs/flutter_plugin" to native Android work.
 * onAttachedToEngine creates the channel and registers this object as its handler;
 * onDetachedFromEngine clears the handler. onMethodCall dispatches on the method name to
 * watermarking, launching web activities, tablet detection, share and customer-service intents,
 * and ID-card recognition; unknown names get notImplemented. Target activities come either from
 * reflection over framework activity records (getCurrentActivity) or from the main activity stored
 * in ZsFlutterPluginHelper.
 */
package com.zs.flutterplugin;

import static com.tencent.mm.opensdk.constants.Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zs.flutterplugin.activity.DecorateActivity;
import com.zs.flutterplugin.activity.VrWebViewActivity;
import com.zs.flutterplugin.activity.WebOAActivity;
import com.zs.flutterplugin.image.BitmapUtils;
import com.zs.flutterplugin.orc.TencentOrcUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Zs过渡插件
 */
public class FlutterZsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine; onDetachedFromEngine dereferences it, so attach must happen
     * first.
     */
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        //进行数据传递的通道
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "zs/flutter_plugin");
        channel.setMethodCallHandler(this);
    }

    /**
     * Each handled method replies with a JSON string. The exception is shareToTimeLine, which
     * sends no result; the ID-card methods reply once the OCR SDK answers.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Replies with a plain string built from the release name, e.g. release "13" gives
        // "Android 13".
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("initApplication")) {
            //初始化地图sdk
            ZsFlutterPluginHelper.getInstance().initApp();
            result.success("{\"success\":true}");
        } else if (call.method.equals("addWatermark")) {
            //添加水印
            String imageFilePath = call.argument("imageFilePath");
            String watermarkFilePath = call.argument("watermarkFilePath");
            String targetImageFilePath = call.argument("targetImageFilePath");
            FileInputStream fis_a = null;
            try {
                // If a file cannot be opened, its stream stays null, the exception is printed and
                // decoding still goes ahead.
                fis_a = new FileInputStream(imageFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap sourceBitmap = BitmapFactory.decodeStream(fis_a);
            FileInputStream fis_b = null;
            try {
                fis_b = new FileInputStream(watermarkFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap watermark = BitmapFactory.decodeStream(fis_b);
            // Both streams are closed once their bitmaps are decoded, before the watermark is
            // applied.
            try {
                if (fis_a != null) fis_a.close();
                if (fis_b != null) fis_b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null result from BitmapUtils skips saving and ends with a false reply.
            Bitmap toBitmap = BitmapUtils.AddWaterMark(sourceBitmap, watermark);
            boolean succ = false;
            if (null != toBitmap) {
                try {
                    /** 保存文件 */
                    FileOutputStream fos = new FileOutputStream(new File(targetImageFilePath));
                    // Always written as JPEG at quality 100, whatever extension the target path
                    // has. Success is set only after flush and close finish; any IOException,
                    // including a target that cannot be opened, leaves it false.
                    toBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    succ = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                succ = false;
            }
            if (succ) {
                result.success("{\"success\":true}");
            } else {
                result.success("{\"success\":false}");
            }
        } else if (call.method.equals("openWebOA")) {
            //打开网页OA
            String username = call.argument("username");
            String userpw = call.argument("userpw");
            String deviceID = call.argument("deviceID");
            // The argument key "phoneTye" is used as spelled, and each value goes into an extra
            // with the same name, so WebOAActivity must read those exact keys.
            String phoneTye = call.argument("phoneTye");
            String sysVer = call.argument("sysVer");
            String appVer = call.argument("appVer");
            // Starts from whichever activity getCurrentActivity finds unpaused, not from the
            // helper's stored main activity.
            Activity context = getCurrentActivity();
            Intent intent = new Intent(context, WebOAActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("userpw", userpw);
            intent.putExtra("deviceID", deviceID);
            intent.putExtra("phoneTye", phoneTye);
            intent.putExtra("sysVer", sysVer);
            intent.putExtra("appVer", appVer);
            context.startActivity(intent);

            result.success("{\"success\":true}");
        } else if (call.method.equals("goVrWebView")) {
            //进入webview内
            String url = call.argument("url");
            Activity context = getCurrentActivity();
            // Same pattern as openWebOA, with only the url extra, here for VrWebViewActivity.
            Intent intent = new Intent(context, VrWebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);

            result.success("{\"success\":true}");
        } else if (call.method.equals("goDecorate")) {
            //进入webview内
            String url = call.argument("url");
            Activity context = getCurrentActivity();
            // Identical to goVrWebView except that it opens DecorateActivity.
            Intent intent = new Intent(context, DecorateActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);

            result.success("{\"success\":true}");
        } else if (call.method.equals("isTablet")) {
            //是否pad
            boolean isPad = (getCurrentActivity().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            if (isPad) {
                result.success("{\"isPad\":true}");
            } else {
                result.success("{\"isPad\":false}");
            }
        } else if (call.method.equals("getDeviceToken")) {
            String type = call.argument("type");
            //获取设备deviceToken
            result.success("");
        } else if (call.method.equals("initHuaweiPush")) {
            result.success("{\"success\":true}");
        } else if (call.method.equals("initXiaoMiPush")) {
            String appId = call.argument("appId");
            String appKey = call.argument("appKey");
            result.success("{\"success\":true}");
        } else if (call.method.equals("initOppoPush")) {
            String appId = call.argument("appId");
            String appKey = call.argument("appKey");
            result.success("{\"success\":true}");
        } else if (call.method.equals("initVivoPush")) {
            result.success("{\"success\":true}");
        } else if (call.method.equals("shareToTimeLine")) {
            //分享到微信朋友圈
            String content = call.argument("content");
            String imageUrl = call.argument("imageUrl");
            // imageUrl is treated as a local file path. getUriForFile throws unless the file lies
            // under a path that the provider with this authority exposes.
            File imgFile = new File(imageUrl);
            Intent intent = new Intent();
            // Names an explicit activity in another app's package, so the send goes straight to
            // that share screen instead of a chooser; kdescription carries the caption.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra("kdescription", content);
            // Uses the activity stored through ZsFlutterPluginHelper.setMainActivity, so that must
            // have been called before this method.
            Context mainActivity = ZsFlutterPluginHelper.getInstance().getMainActivity();
            Uri contentUri = FileProvider.getUriForFile(mainActivity, "com.zs.fangAssistant.fileProvider", imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            mainActivity.startActivity(intent);
        } else if (call.method.equals("callWxService")) {
            String wxAppId = call.argument("wxAppId");
            String enWxCopId = call.argument("enWxCopId");
            String enWxServiceUrl = call.argument("enWxServiceUrl");
            IWXAPI api = WXAPIFactory.createWXAPI(ZsFlutterPluginHelper.getInstance().getApplicationContent(), wxAppId);
            // The request is sent only when the installed app's supported API level reaches the
            // open-customer-service constant. Otherwise nothing is sent, and the reply is still
            // success.
            if (api.getWXAppSupportAPI() >= SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = enWxCopId;
                req.url = enWxServiceUrl;
                api.sendReq(req);
            }
            result.success("{\"success\":true}");
        } else if (call.method.equals("faceVerify")) {
            //人脸识别
            Context mainActivity = ZsFlutterPluginHelper.getInstance().getMainActivity();
            String userId = call.argument("userId");
            String faceId = call.argument("faceId");
            String tickets = call.argument("tickets");
            result.success("{\"success\":true}");
        } else if (call.method.equals("getIdCardInfoByImage") || call.method.equals("getIdCardInfoByCamera")) {
            //身份证识别
            if (call.method.equals("getIdCardInfoByImage")) {
                // The result object is handed to the OCR helper, so this branch sends no reply of
                // its own.
                TencentOrcUtils.getInstance().getIdCardInfoByImage(result);
            } else {
                TencentOrcUtils.getInstance().getIdCardInfoByCamera(result);
            }
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Clears the handler so this instance stops receiving calls once the engine detaches.
        channel.setMethodCallHandler(null);
    }

    /**
     * 获取当前activity
     *
     * @return 上下文
     */
    public Activity getCurrentActivity() {
        // Uses reflection: gets the framework's ActivityThread, reads its private mActivities map,
        // and returns the activity of the first record whose paused flag is false. It returns null
        // when no such record exists or when one of the caught reflection exceptions occurs.
        Class activityThreadClass = null;
        Activity activity = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // When several records are unpaused, the map's iteration order decides which one is
            // returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return activity;
    }
}
