/*
 * Mirrors the time adapter's all-checked state on ServiceTimeActivity. allSelected is updated, and
 * the title bar's right button reads 全不选 when every slot is checked and 全选 otherwise.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.adapter.ServiceTimeAdapter;

class ServiceTimeSelectAllListener implements ServiceTimeAdapter.OnAllCheckedListener {

    final ServiceTimeActivity activity;

    ServiceTimeSelectAllListener(ServiceTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllChecked(boolean checkedAll) {
        activity.allSelected = checkedAll;
        activity.mTitleBar.setRightBtnText(checkedAll ? "全不选" : "全选");
    }
}
