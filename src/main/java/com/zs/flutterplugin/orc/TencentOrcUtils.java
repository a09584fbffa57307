/*
 * Runs ID-card front-side recognition through the OCR SDK for the Flutter plugin and reports the
 * outcome back through a MethodChannel.Result. Each entry point first calls initOrc, which
 * configures the SDK once with manual mode and the warning filters. It then starts recognition on
 * the plugin's main activity using CustomConfigUtil's switch config. On success the listener saves
 * the processed image to the shared Pictures collection and replies with a JSON string holding
 * address, name and ID number; on failure it replies with success false and the SDK message. The
 * state shared between calls is the lazily made singleton and its isInit flag.
 */
package com.zs.flutterplugin.orc;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.tencent.ocr.sdk.entity.OcrProcessResult;
import com.zs.flutterplugin.ZsFlutterPluginHelper;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;

public class TencentOrcUtils {

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    public static TencentOrcUtils instance;

    //腾讯云 API 的 SecretId 和 SecretKey
    //由于SecretKey属于敏感数据，切勿存入终端客户使用版本中
    public static final String secretId  = "YOUR_SECRET_ID";
    public static final String secretKey = "YOUR_SECRET_KEY";

    public static TencentOrcUtils getInstance() {
        if (instance == null) {
            instance = new TencentOrcUtils();
        }
        return instance;
    }

    /**
     * Adds a new JPEG entry named prefix + ".jpg" under the shared Pictures folder through
     * MediaStore and writes the bitmap into it; with prefix "ocr" the entry is named ocr.jpg.
     * IOException is printed and not rethrown, so callers cannot see a failed save.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap, String outputFilePrefix) {
        // 保存图片
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFilePrefix + ".jpg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = resolver.openOutputStream(imageUri);
            // Quality 100 is the top JPEG setting; flushing and closing pushes the bytes into the
            // new media entry before the method returns.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the first initOrc so the SDK is configured at most once for this instance.
     */
    public boolean isInit = false;

    public void initOrc() {
        if (isInit)
            return;
        isInit = true;
        // Manual detection mode and the front side of the ID card; the entry points pass the same
        // OcrType again when starting recognition.
        OcrModeType ocrModeType = OcrModeType.OCR_DETECT_MANUAL;
        OcrType ocrType = OcrType.IDCardOCR_FRONT;


        //以下参数是快速场景需要用到的自动检边等
        boolean isReflectWarn = true;   //是否过滤反光
        boolean isReshootWarn = true;   //是否过滤翻拍
        boolean isCopyWarn = true;   //是否过滤复印件
        boolean isBorderCheckWarn = true;   //是否过滤缺边缺角
        // 20000 ms, that is 20 seconds, handed to setAutoTimeout.
        int autoDetectTimeoutMs = 20000;  // 自动模式有操作超时

        OcrSDKConfig ocrSDKConfig =   OcrSDKConfig.newBuilder(secretId, secretKey, null)
                .setOcrType(ocrType)
                .setModeType(ocrModeType)
                .setReflectWarn(isReflectWarn)
                .setAutoTimeout(autoDetectTimeoutMs)
                .setReshootWarn(isReshootWarn)
                .setCopyWarn(isCopyWarn)
                .setBorderCheckWarn(isBorderCheckWarn)
                .build();

        // Both entry points call initOrc first, so this runs before any recognition starts.
        OcrSDKKit.getInstance().initWithConfig(ZsFlutterPluginHelper.getInstance().getApplicationContent(), ocrSDKConfig);
    }

    public void getIdCardInfoByImage(MethodChannel.Result result){
        initOrc();

        ISdkOcrEntityResultListener<IdCardOcrResult> resultListener = new ISdkOcrEntityResultListener<IdCardOcrResult>() {
            @Override
            public void onProcessSucceed(IdCardOcrResult idCardOcrResult, OcrProcessResult ocrProcessResult) {
                Log.d("onProcessSucceed", "onProcessSucceed");

                // The SDK returns the processed image as base64; it is decoded to a Bitmap and
                // saved through saveImageToGallery before Flutter gets its answer.
                Bitmap bitmap = ImageConvertUtil.base64ToBitmap(ocrProcessResult.getImageBase64Str());
                String outputFilePrefix = "ocr";
                saveImageToGallery(ZsFlutterPluginHelper.getInstance().getMainActivity(), bitmap, outputFilePrefix);

                //返回身份证信息
                 String address = idCardOcrResult.getAddress();
                 String name = idCardOcrResult.getName();
                 String idNum = idCardOcrResult.getIdNum();
                 // JSONObject.quote escapes and wraps each value, so a name such as A"B becomes
                 // "A\"B" and the reply stays valid JSON.
                 result.success("{\"success\":true, \"address\":" + JSONObject.quote(address) + ", \"name\":" + JSONObject.quote(name) + ", \"idNum\":" + JSONObject.quote(idNum) + "}");
            }

            @Override
            public void onProcessFailed(String errorSDKCode, String errorSDKMsg, OcrProcessResult ocrProcessResult) {
                // Failures are also sent through result.success, with success false and the SDK
                // message, so the Dart side tells outcomes apart by that flag rather than by
                // result.error.
                result.success("{\"success\":false, \"message\":" + JSONObject.quote(errorSDKMsg) + "}");
                Log.e("requestId", ocrProcessResult.requestId);
            }
        };
        OcrType ocrType = OcrType.IDCardOCR_FRONT;
        // getSwitchConfig gives a new landscape config while CustomConfigUtil's isLand is true and
        // null when it is false; the result is answered later from the listener, not here.
        OcrSDKKit.getInstance().startProcessOcrResultEntity(ZsFlutterPluginHelper.getInstance().getMainActivity(), ocrType, CustomConfigUtil.getInstance().getSwitchConfig(), IdCardOcrResult.class, resultListener);
    }

    /**
     * Same flow as getIdCardInfoByImage: one-time init, a listener that saves the image and
     * replies with JSON, then front-side ID recognition with the switch config.
     */
    public void getIdCardInfoByCamera(MethodChannel.Result result){
        initOrc();
        ISdkOcrEntityResultListener<IdCardOcrResult> resultListener = new ISdkOcrEntityResultListener<IdCardOcrResult>() {
            @Override
            public void onProcessSucceed(IdCardOcrResult idCardOcrResult, OcrProcessResult ocrProcessResult) {
                Log.d("onProcessSucceed", "onProcessSucceed");

                Bitmap bitmap = ImageConvertUtil.base64ToBitmap(ocrProcessResult.getImageBase64Str());
                String outputFilePrefix = "ocr";
                saveImageToGallery(ZsFlutterPluginHelper.getInstance().getMainActivity(), bitmap, outputFilePrefix);

                //返回身份证信息
                String address = idCardOcrResult.getAddress();
                String name = idCardOcrResult.getName();
                String idNum = idCardOcrResult.getIdNum();
                result.success("{\"success\":true, \"address\":" + JSONObject.quote(address) + ", \"name\":" + JSONObject.quote(name) + ", \"idNum\":" + JSONObject.quote(idNum) + "}");
            }

            @Override
            public void onProcessFailed(String errorSDKCode, String errorSDKMsg, OcrProcessResult ocrProcessResult) {
                result.success("{\"success\":false, \"message\":" + JSONObject.quote(errorSDKMsg) + "}");
                Log.e("requestId", ocrProcessResult.requestId);
            }
        };

        OcrType ocrType = OcrType.IDCardOCR_FRONT;
        OcrSDKKit.getInstance().startProcessOcrResultEntity(ZsFlutterPluginHelper.getInstance().getMainActivity(), ocrType, CustomConfigUtil.getInstance().getSwitchConfig(), IdCardOcrResult.class, resultListener);
    }
}
