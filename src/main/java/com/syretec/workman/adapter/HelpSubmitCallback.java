/*
 * Handles the help-status reply started by FoundMessageAdapter.checkHelpSubmitted. A loading
 * dialog is shown from onStart until onFinish.
 */
package com.syretec.workman.adapter;

import android.content.Intent;

import com.syretec.workman.activity.found.SelectProjectActivity;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * Help Submit Callback.
 */
class HelpSubmitCallback implements RequestCallback2<Integer> {
    final FoundMessageAdapter adapter;
    final BeanUserHelp help;

    HelpSubmitCallback(FoundMessageAdapter adapter, BeanUserHelp help) {
        this.adapter = adapter;
        this.help = help;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(adapter.context);
    }

    @Override
    public void onSuccess(Integer data) {
        // 0 means no help offer was sent yet, so the project picker opens with the help request
        // under the "data" extra. Any other value shows a toast saying an offer was already sent.
        if (data == 0) {
            Intent i = new Intent(adapter.context, SelectProjectActivity.class);
            i.putExtra("data",help);
            adapter.context.startActivity(i);
        } else {
            ToastUtil.showLong("您已发过帮助意向");
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object response) {
        // The server's error message is shown as received.
        ToastUtil.showLong(errorMsg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
