/*
 * Stand-in for the Tencent OCR SDK (a camera and a cloud service, not served): the settings are
 * taken and not used, as no camera or cloud is here.
 */
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder();
    }

    public static class Builder {
        public Builder setOcrType(OcrType ocrType) {
            return this;
        }

        public Builder setModeType(OcrModeType modeType) {
            return this;
        }

        public Builder setReflectWarn(boolean reflectWarn) {
            return this;
        }

        public Builder setAutoTimeout(int autoTimeoutMs) {
            return this;
        }

        public Builder setReshootWarn(boolean reshootWarn) {
            return this;
        }

        public Builder setCopyWarn(boolean copyWarn) {
            return this;
        }

        public Builder setBorderCheckWarn(boolean borderCheckWarn) {
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig();
        }
    }
}
