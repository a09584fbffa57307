/*
 * Stand-in for the Tencent OCR SDK (a camera and a cloud service, not served).
 */
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_MANUAL
}
