/*
 * Fills HomeFragment's counters from the staff-view statistics. The whole bean is kept on the
 * fragment, four counters are set from it and the adapter is redrawn once. Null data and failures
 * leave the fragment untouched.
 */
package com.syretec.workman.activity;

import com.syretec.workman.constant.Enums;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanViewStaff;

/**
 * 访客、浏览、收藏及项目数回调
 */
class HomeStaffCallback implements RequestCallback2<BeanViewStaff> {
    private final HomeFragment fragment;

    HomeStaffCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BeanViewStaff data) {
        if (data != null) {
            fragment.viewStaff = data;
            fragment.setMemberCount(data.getViewNum(), Enums.HomeEnum.VISITORS_NUMBER);
            // Browse and collect counts are each the sum of two fields, e.g. 3 staff views plus 12
            // total views gives a browse count of 15.
            fragment.setMemberCount(data.getViewStaffNum() + data.getTotalviewNum(), Enums.HomeEnum.BROWSE_NUMBER);
            fragment.setMemberCount(data.getStoreQuantity() + data.getTotalStoreQuantity(), Enums.HomeEnum.COLLECT_NUMBER);
            fragment.setMemberCount(data.getTotalQuantity(), Enums.HomeEnum.PROJECT_NUMBER);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String errorMsg, Object beanError) {

    }

    @Override
    public void onFinish() {

    }
}
