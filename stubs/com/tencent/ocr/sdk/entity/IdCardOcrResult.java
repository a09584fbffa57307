/*
 * Stand-in for the Tencent OCR SDK (a camera and a cloud service, not served): the fields read
 * off the front of an ID card.
 */
package com.tencent.ocr.sdk.entity;

public class IdCardOcrResult {
    private final String name;
    private final String address;
    private final String idNum;

    public IdCardOcrResult(String name, String address, String idNum) {
        this.name = name;
        this.address = address;
        this.idNum = idNum;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNum() {
        return idNum;
    }
}
