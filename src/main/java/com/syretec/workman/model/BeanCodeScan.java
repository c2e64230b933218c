package com.syretec.workman.model;

/**
 * The JSON in a scanned QR code: type 1 carries a recommending staff member in data.
 */
public class BeanCodeScan<T> {

    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public static class CodeScanRecommendStaff {
        private String id;

        public String getId() {
            return id;
        }
    }
}
