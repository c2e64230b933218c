/*
 * Holds a recommender's staff id, work number and name, all kept as strings with plain getters and
 * setters and no checks. It implements Serializable, so an instance can be written or passed as
 * one object. CurUser declares public fields with these same three names.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanRecommend implements Serializable {

    /**
     * recommendStaffId : 3
     * recommendWorkNumber : 3
     * recommendStaffName : 3
     */

    private String recommendStaffId;
    private String recommendWorkNumber;
    private String recommendStaffName;

    public String getRecommendStaffId() {
        return recommendStaffId;
    }

    public void setRecommendStaffId(String recommendStaffId) {
        this.recommendStaffId = recommendStaffId;
    }

    public String getRecommendWorkNumber() {
        return recommendWorkNumber;
    }

    public void setRecommendWorkNumber(String recommendWorkNumber) {
        this.recommendWorkNumber = recommendWorkNumber;
    }

    public String getRecommendStaffName() {
        return recommendStaffName;
    }

    public void setRecommendStaffName(String recommendStaffName) {
        this.recommendStaffName = recommendStaffName;
    }
}
