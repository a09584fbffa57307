/*
 * Stand-in for the Tencent OCR SDK (a camera and a cloud service, not served). No camera reads a
 * card here: each process answers onProcessFailed, unless the SDK was initialised and a test's own
 * call to setNextCard handed it the card that the camera would read; that card is used once.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tencent.ocr.sdk.entity.OcrProcessResult;
import com.zs.flutterplugin.orc.CustomConfigUi;

import java.util.UUID;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private OcrSDKConfig config;
    private Object nextCard;
    private String nextImageBase64;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public void setNextCard(Object card, String imageBase64) {
        nextCard = card;
        nextImageBase64 = imageBase64;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType ocrType, CustomConfigUi customConfigUi,
                                                Class<T> resultClass, ISdkOcrEntityResultListener<T> listener) {
        Object card = nextCard;
        OcrProcessResult processResult = new OcrProcessResult(UUID.randomUUID().toString(), nextImageBase64);
        nextCard = null;
        nextImageBase64 = null;
        if (config == null) {
            listener.onProcessFailed("OcrSdk.NotInit", "the OCR SDK is not initialised", processResult);
        } else if (!resultClass.isInstance(card)) {
            listener.onProcessFailed("OcrSdk.NoCard", "no card was read", processResult);
        } else {
            listener.onProcessSucceed(resultClass.cast(card), processResult);
        }
    }
}
