/*
 * Stand-in for the Tencent OCR SDK (a camera and a cloud service, not served).
 */
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

public interface ISdkOcrEntityResultListener<T> {
    void onProcessSucceed(T result, OcrProcessResult ocrProcessResult);

    void onProcessFailed(String errorCode, String message, OcrProcessResult ocrProcessResult);
}
