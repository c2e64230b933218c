package com.syretec.workman.activity.accounts;

import static com.syretec.workman.activity.accounts.LoginJobsTest.answer;
import static com.syretec.workman.activity.accounts.LoginJobsTest.click;
import static com.syretec.workman.activity.accounts.LoginJobsTest.picture;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.open;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.personal;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Real-name and official attestation from the personal screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestJobsTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    static void pick(AttestRealActivity activity, int button) throws IOException {
        click(activity, button);
        answer(activity, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
    }

    /** J21 (a user with official attestation passed but no real name yet): a wrong ID number and missing photos are refused; the filled form goes to review. */
    @Test
    public void realNameAttestationGoesToReview() throws IOException {
        AttestRealActivity activity = open(personal("13800000001"), R.id.item_real, AttestRealActivity.class);
        Backend.idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_status)).getText().length() > 3);
        assertEquals("状态：未认证", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        ((UserInfoItemEdit) activity.findViewById(R.id.item_name)).setValueText("李四");
        ((UserInfoItemEdit) activity.findViewById(R.id.item_id_card)).setValueText("110105194912310021");
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast("身份证无效，不是合法的身份证号码"));
        ((UserInfoItemEdit) activity.findViewById(R.id.item_id_card)).setValueText("11010519491231002X");
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.id_photo_error)));
        pick(activity, R.id.ibt_self);
        pick(activity, R.id.ibt_positive);
        click(activity, R.id.bt_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertEquals(Integer.valueOf(1), UserManager.getInstance().loadUser().approveStatus);
        CurUser user = stored();
        assertEquals(Integer.valueOf(1), user.approveStatus);
        assertEquals("李四", user.transferBankUserName);
        assertEquals("11010519491231002X", user.idCard);
        assertEquals(2, user.idCardPhotos.split(",").length);
    }

    /** The backend's own change of the user (as its reviewers make it), then the app's login. */
    static void serverSets(String mobile, String field, Object value) {
        Map<String, Object> change = new HashMap<>();
        change.put(field, value);
        Backend.Result<Object> done = new Backend.Result<>();
        ApiClient.getInstance().submitForm(change, done);
        done.await();
        Backend.login(mobile);
    }

    /** J22: no video, then no real name, are refused; then the official attestation goes to review. */
    @Test
    public void officialAttestationGoesToReview() {
        PersonalActivity personal = personal("13800000003");
        AttestOfficialActivity activity = open(personal, R.id.item_official, AttestOfficialActivity.class);
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast("请先完善我的认证视频"));
        serverSets("13800000003", "skillVideo", "video.mp4");
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast("官方认证只对实名认证用户开放,请先完成实名认证"));
        serverSets("13800000003", "approveStatus", 2);
        click(activity, R.id.bt_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals(Integer.valueOf(1), stored().authenticationState);
    }
}
