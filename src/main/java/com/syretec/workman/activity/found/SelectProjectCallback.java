/*
 * Callback for a page of service projects. On success it shortens each item's images value to its
 * first part using OrderUtils, then passes the list to showProjects, which handles both empty and
 * non-empty pages. Failure only toasts the message, and finish stops the loading animation on
 * emptyView.
 */
package com.syretec.workman.activity.found;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class SelectProjectCallback implements RequestCallback2<List<BeanServiceProject>> {

    final SelectProjectActivity activity;

    SelectProjectCallback(SelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<BeanServiceProject> data) {
        // Null data skips the trimming but still goes to showProjects, which treats it the same as
        // an empty page.
        if (data != null) {
            for(BeanServiceProject item : data) {
                // The images value is replaced in place, so RecommendProjectActivity later
                // receives a project whose images already hold only the first part.
                item.setImages(OrderUtils.getInstance().firstPart(item.getImages()));
            }
        }
        activity.showProjects(data);
    }

    @Override
    public void onFailure(int errId, String message, Object data) {
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish() {
        activity.emptyView.stopLoading();
    }
}
