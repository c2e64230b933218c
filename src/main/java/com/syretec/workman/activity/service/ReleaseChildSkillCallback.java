/*
 * Delivers the full skill list to ReleaseChildActivity.handleListResult. A failure switches the
 * empty layout to its error state and shows the server message.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

/**
 * 加载所有技能的回调
 */
class ReleaseChildSkillCallback implements RequestCallback2<List<BeanWorkExperienceSkill>> {

    final ReleaseChildActivity activity;

    ReleaseChildSkillCallback(ReleaseChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<BeanWorkExperienceSkill> result) {
        activity.handleListResult(result);
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        activity.emptyLayout.showError();
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish() {
        // Runs after success and failure alike, ending the pull-down spinner that
        // ReleaseChildRefreshListener's reload started.
        activity.listView.onRefreshComplete();
    }
}
