/*
 * Opens MyServiceReasonActivity from the ServiceProjectAdapter's context when a reason item is
 * tapped, passing that UserInfoItem's value text under the extra key value.
 */
package com.syretec.workman.adapter;

import android.content.Intent;
import android.view.View;

import com.syretec.workman.activity.service.MyServiceReasonActivity;
import com.syretec.workman.custom.UserInfoItem;

class ReasonClickListener implements View.OnClickListener {

    final UserInfoItem item;

    final ServiceProjectAdapter outer;

    ReasonClickListener(ServiceProjectAdapter outer, UserInfoItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, MyServiceReasonActivity.class);
        intent.putExtra("value", item.getValueText());
        outer.context.startActivity(intent);
    }
}
