/*
 * Handles the invitation code request behind the team screen's share action and shows a loading
 * dialog while it runs. It builds a share link from the returned code and the logged-in user's id,
 * then either shares the link or opens SendSmsActivity with a prefilled message. A failure with
 * code 605 opens the activity's approve dialog; any other failure shows the server message as a
 * toast.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanInvitaitonCode;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ShareInviteCallback implements RequestCallback2<BeanInvitaitonCode> {
    final MyTeamActivity activity;
    final int shareType;

    ShareInviteCallback(MyTeamActivity activity, int shareTypes) {
        this.activity = activity;
        shareType = shareTypes;
    }

    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
    }

    public void onSuccess(BeanInvitaitonCode invitation) {
        DialogHelper.getInstance().dismissLoading();
        // The invitation code and the user id fill the link's two %s placeholders, in that order.
        String url = String.format("http://api.sample-app.example/share/s_recommend_registration?iiuv=%s&s=%s&spSize=5", new Object[] {
            invitation.getInvitationCode(), activity.userSession.loadUser().id
        });
        // Share type 0 shares the link directly, any other type sends it by SMS
        if (shareType == 0) {
            activity.shareLink(url);
        } else {
            // share_recommend_sms takes the user's real name first and the link second, and the
            // result is passed under the "value" extra.
            String content = activity.getString(R.string.share_recommend_sms, new Object[] {
                activity.userSession.loadUser().realName, url
            });
            Intent intent = new Intent(activity.context, SendSmsActivity.class);
            intent.putExtra("value", content);
            activity.startActivity(intent);
        }
    }

    public void onFailure(int code, String message, Object data) {
        if (code == 605)
            activity.showApproveDialog();
        else
            ToastUtil.showLong(message);
    }

    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
