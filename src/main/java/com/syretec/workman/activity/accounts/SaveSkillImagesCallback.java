/*
 * Finishes the skill-image save for AttestOfficialSkillActivity. It records the saved path on the
 * cached user and, unless a deletion is under way, clears the local image folder and closes the
 * screen.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;
import com.syretec.workman.http.RequestCallback2;

class SaveSkillImagesCallback implements RequestCallback2<Object> {
    final AttestOfficialSkillActivity activity;
    /**
     * The comma-joined path string sent to the server, stored on the user only once the save
     * succeeds.
     */
    final String imagePath;

    SaveSkillImagesCallback(AttestOfficialSkillActivity attestOfficialSkillActivity, String skillImagePath) {
        this.activity = attestOfficialSkillActivity;
        this.imagePath = skillImagePath;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtil.showShort(this.activity.getString(R.string.save_succ));
        this.activity.userSession.loadUser().skillImages = this.imagePath;
        // Persists through the UserManager singleton after changing the user read from
        // activity.userSession.
        UserManager.getInstance().persistUser();
        // While deleting is true, the folder and the screen are kept after saving.
        if (!this.activity.deleting) {
            FileUtils.deleteFolder("/com.syretec.workman/VEHICLE/");
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        ToastUtil.showShort(this.activity.getString(R.string.save_fail));
    }

    /**
     * Dismisses the shared loading dialog on both outcomes. onStart opens none, so this closes one
     * opened before the request, if any.
     */
    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
