/*
 * Callback for the recommendation request. On start it shows a loading dialog on the activity. On
 * success it toasts a confirmation, sends the ACTION_RECOMMENT_PROJECT broadcast carrying the
 * project's user-help id as "value", opens the main screen and finishes the activity. On failure
 * it toasts the server message and leaves the form open, and on finish it dismisses the dialog.
 */
package com.syretec.workman.activity.found;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class RecommendProjectCallback implements RequestCallback2<Object> {

    final RecommendProjectActivity activity;

    RecommendProjectCallback(RecommendProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showLong("推荐成功");

        Intent intent = new Intent("com.syretec.workman.ACTION_RECOMMENT_PROJECT");
        intent.putExtra("value", activity.project.getUserHelpId());
        activity.context.sendBroadcast(intent);

        ActivityNavigator.startMain(activity.context);
        // The activity is finished after the main screen starts, so pressing back does not return
        // to the form that was already submitted.
        activity.finish();
    }

    @Override
    public void onFailure(int errId, String message, Object data) {
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
