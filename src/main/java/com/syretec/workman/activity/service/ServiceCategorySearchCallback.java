/*
 * Handles one category search started by ServiceCategorySearchActivity and keeps the keyword it
 * was sent with. Results are shown only if that keyword still matches the activity's current
 * searchKeyword. Otherwise a new search for the latest keyword starts instead. The searching flag,
 * reset in onFinish, keeps the text watcher from starting overlapping searches.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class ServiceCategorySearchCallback implements RequestCallback2<List<BeanWorkExperienceSkill>> {

    final ServiceCategorySearchActivity activity;
    final String query;

    ServiceCategorySearchCallback(ServiceCategorySearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }
    @Override
    public void onStart() {
        // The progress indicator stays visible until onFinish hides it, after either success or
        // failure.
        activity.mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<BeanWorkExperienceSkill> result) {
        // A null or empty result for the current keyword shows the empty state and turns the
        // clear-history footer into a disabled no-results note.
        if ((result == null || result.size() == 0) && query.equals(activity.searchKeyword)) {
            activity.adapter.clear(true);
            activity.footerView.setVisibility(View.VISIBLE);
            activity.clearHistoryView.setText("暂无搜索结果");
            activity.clearHistoryView.setEnabled(false);
        } else if (query.equals(activity.searchKeyword)) {
            // 搜索词必须与输入的相等
            activity.adapter.replaceAll(result, true);
            activity.footerView.setVisibility(View.GONE);
        } else {
            // Stale results are dropped, even empty ones. For example, if the search for "cle"
            // returns after the user has typed "clean", nothing is shown and
            // searchCategories("clean") runs.
            activity.searchCategories(activity.searchKeyword);
        }
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        // On failure the list keeps whatever results it showed before.
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish() {
        // Clearing the flag lets the text watcher start the next search as typing continues.
        activity.searching = false;
        activity.mProgress.setVisibility(View.GONE);
    }
}
