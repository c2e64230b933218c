/*
 * Takes the recommendation info from a request, stores its invitation number as HomeFragment's
 * team-number count and redraws the adapter. A null body and every other event are ignored.
 */
package com.syretec.workman.activity;

import com.syretec.workman.constant.Enums;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanRecommendInfo;

/**
 * 推荐人数
 */
class HomeRecommendCallback implements RequestCallback2<BeanRecommendInfo> {

    private final HomeFragment fragment;

    HomeRecommendCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BeanRecommendInfo data) {
        // A null body leaves the count and the list unchanged.
        if (data != null) {
            fragment.setMemberCount(data.getInvitationNumber(), Enums.HomeEnum.TEAM_NUMBER);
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
