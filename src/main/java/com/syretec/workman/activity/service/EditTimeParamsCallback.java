/*
 * Loads the service parameters that EditTimeActivity offers times from. The serviceTime string is
 * parsed by OrderUtils into the activity's serviceTimes list, which the time adapter then
 * displays. If the load fails, the message is shown and the screen closes, because no times can be
 * offered.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.ToastUtil;

class EditTimeParamsCallback implements RequestCallback2<ReqServiceParams> {

    final EditTimeActivity activity;

    EditTimeParamsCallback(EditTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // A null message shows the loading dialog with no text.
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
    }

    @Override
    public void onSuccess(ReqServiceParams result) {
        String serviceTime = result.getServiceTime();
        // The list is cleared and refilled in place, so the activity keeps the same list object
        // that is then handed to the adapter.
        activity.serviceTimes.clear();
        activity.serviceTimes.addAll(OrderUtils.getInstance().parseServiceTimes(serviceTime));
        activity.timeAdapter.setServiceTimes(activity.serviceTimes);
        // setServiceTimes alone does not redraw; notifyDataSetChanged makes the list re-render
        // with the parsed times.
        activity.timeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        ToastUtil.showLong(message);
        activity.finish();
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
