/*
 * Drives the search screen from the input box. Clearing the box shows the search history and the
 * footer. Any text becomes the latest keyword and starts a search unless one is already running.
 */
package com.syretec.workman.activity.service;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入监听
 */
class ServiceCategorySearchTextWatcher implements TextWatcher {

    final ServiceCategorySearchActivity activity;

    ServiceCategorySearchTextWatcher(ServiceCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.refreshHistory();
            activity.footerView.setVisibility(View.VISIBLE);

        } else {
            // The keyword is updated even when no search starts, so the running search's callback
            // sees the newer keyword when it returns and searches again with it.
            activity.searchKeyword = s.toString();
            if (!activity.searching) {
                activity.searchCategories(s.toString());
            }
        }
    }
}
