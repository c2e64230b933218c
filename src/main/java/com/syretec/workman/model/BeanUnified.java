/*
 * Holds nine server address strings, one for each purpose named by its field, with plain getters
 * and setters. It implements Serializable so the whole set can be stored or passed as one object,
 * and toString prints every field. No address is checked or given a default, so each getter
 * returns null until its setter runs.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanUnified implements Serializable {
    private String downloadFileUrl;
    private String downloadImageUrl;
    private String gpsUrl;
    private String nearUrl;
    private String pollingUrl;
    private String baseUrl;
    private String staticUrl;
    private String orderUrl;
    /**
     * advUrl is declared last. Its accessors come first in the class, but toString still prints it
     * last, after orderUrl.
     */
    private String advUrl;

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getDownloadFileUrl() {
        return downloadFileUrl;
    }

    public void setDownloadFileUrl(String downloadFileUrl) {
        this.downloadFileUrl = downloadFileUrl;
    }

    public String getDownloadImageUrl() {
        return downloadImageUrl;
    }

    public void setDownloadImageUrl(String downloadImageUrl) {
        this.downloadImageUrl = downloadImageUrl;
    }

    public String getGpsUrl() {
        return gpsUrl;
    }

    public void setGpsUrl(String gpsUrl) {
        this.gpsUrl = gpsUrl;
    }

    public String getNearUrl() {
        return nearUrl;
    }

    public void setNearUrl(String nearUrl) {
        this.nearUrl = nearUrl;
    }

    public String getPollingUrl() {
        return pollingUrl;
    }

    public void setPollingUrl(String pollingUrl) {
        this.pollingUrl = pollingUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    /**
     * Fields are printed in declaration order, each in single quotes, so an unset one appears as
     * the text null, for example advUrl='null'.
     */
    @Override
    public String toString() {
        return "BeanUnified{" +
                "downloadFileUrl='" + downloadFileUrl + '\'' +
                ", downloadImageUrl='" + downloadImageUrl + '\'' +
                ", gpsUrl='" + gpsUrl + '\'' +
                ", nearUrl='" + nearUrl + '\'' +
                ", pollingUrl='" + pollingUrl + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", staticUrl='" + staticUrl + '\'' +
                ", orderUrl='" + orderUrl + '\'' +
                ", advUrl='" + advUrl + '\'' +
                '}';
    }
}
