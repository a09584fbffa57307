/*
 * Stand-in for the Tencent OCR SDK (a camera and a cloud service, not served).
 */
package com.tencent.ocr.sdk.entity;

public class OcrProcessResult {
    public String requestId;
    private final String imageBase64Str;

    public OcrProcessResult(String requestId, String imageBase64Str) {
        this.requestId = requestId;
        this.imageBase64Str = imageBase64Str;
    }

    public String getImageBase64Str() {
        return imageBase64Str;
    }
}
