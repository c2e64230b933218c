/*
 * Handles the server response that loads skills for one tag of ReleaseAdapter. A loading dialog
 * spans the request. A non-null result becomes that tag's children and the list is redrawn, while
 * failure toasts the message and clears the tag's shown flag.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.BeanWorkExperienceTag;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class SkillLoadCallback implements RequestCallback2<List<BeanWorkExperienceSkill>> {

    final int position;

    final ReleaseAdapter adapter;

    SkillLoadCallback(ReleaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(adapter.context, null);
    }

    @Override
    public void onSuccess(List<BeanWorkExperienceSkill> beanWorkExperienceSkills) {
        // A null result leaves getChild null, which makes TagExpandListener fetch again on a later
        // expand.
        if (beanWorkExperienceSkills != null) {
            BeanWorkExperienceTag tag = adapter.tags.get(position);
            tag.setChild(beanWorkExperienceSkills);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int i, String s, Object o) {
        ToastUtil.showShort(s);
        BeanWorkExperienceTag tag = adapter.tags.get(position);
        // Undoes the setShow(true) that TagExpandListener makes before fetching, so the next click
        // tries to expand again.
        tag.setShow(false);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
