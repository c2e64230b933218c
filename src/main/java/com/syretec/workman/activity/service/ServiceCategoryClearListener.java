/*
 * Clears every stored skill search record through DataManager, and then refreshes the history list
 * so the empty history shows at once.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.db.DataManager;

/**
 * 清空搜索记录监听事件
 */
class ServiceCategoryClearListener implements View.OnClickListener {

    final ServiceCategorySearchActivity activity;

    ServiceCategoryClearListener(ServiceCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataManager.getInstance().deleteAllSkills();
        activity.refreshHistory();
    }
}
