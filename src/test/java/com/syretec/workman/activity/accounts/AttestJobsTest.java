/*
 * Tests the real-name and official attestation screens, opened from PersonalActivity through
 * ProfileJobsTest's helpers. LoginJobsTest's click, answer and picture supply the taps, the picker
 * results and the photo files. serverSets changes one field of a user through ApiClient.submitForm
 * and then logs in again, so later screens see the change; official builds on it to reach an
 * approved real name. Most tests first check the toasts of refused submits, then confirm or save,
 * wait for the screen to finish, and read the stored user. The last test calls ImageUploader
 * directly to run two uploads at once.
 */
package com.syretec.workman.activity.accounts;

import static com.syretec.workman.activity.accounts.LoginJobsTest.answer;
import static com.syretec.workman.activity.accounts.LoginJobsTest.click;
import static com.syretec.workman.activity.accounts.LoginJobsTest.picture;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.open;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.personal;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.save;
import static com.syretec.workman.activity.accounts.ProfileJobsTest.stored;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.custom.video.MovieRecorderView;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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

    /**
     * Taps a photo button, then answers the picker it started with one new picture path under
     * "select_result".
     */
    static void pick(AttestRealActivity activity, int button) throws IOException {
        click(activity, button);
        answer(activity, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
    }

    /** J21 (a user with official attestation passed but no real name yet): a wrong ID number and missing photos are refused; the filled form goes to review. */
    @Test
    public void realNameAttestationGoesToReview() throws IOException {
        AttestRealActivity activity = open(personal("13800000001"), R.id.item_real, AttestRealActivity.class);
        // "状态：" is three characters, so a length above 3 means the loaded status has been appended
        // to the prefix.
        Backend.idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_status)).getText().length() > 3);
        assertEquals("状态：未认证", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        ((UserInfoItemEdit) activity.findViewById(R.id.item_name)).setValueText("李四");
        ((UserInfoItemEdit) activity.findViewById(R.id.item_id_card)).setValueText("110105194912310021");
        // The first ID number is refused with the invalid-number toast. The second one, differing
        // only in its last character, passes that check and reaches the photo check instead.
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast("身份证无效，不是合法的身份证号码"));
        ((UserInfoItemEdit) activity.findViewById(R.id.item_id_card)).setValueText("11010519491231002X");
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.id_photo_error)));
        // Both photo buttons get a picture before the form is submitted again.
        pick(activity, R.id.ibt_self);
        pick(activity, R.id.ibt_positive);
        click(activity, R.id.bt_submit);
        // A submit that passes the checks asks for confirmation first, and only the dialog's
        // confirm button sends the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        assertTrue(Backend.idleUntil(activity::isFinishing));
        // approveStatus 1 is checked both in the user saved on the device and, below, in the
        // backend's stored copy.
        assertEquals(Integer.valueOf(1), UserManager.getInstance().loadUser().approveStatus);
        CurUser user = stored();
        assertEquals(Integer.valueOf(1), user.approveStatus);
        // The typed real name ends up in transferBankUserName on the stored user.
        assertEquals("李四", user.transferBankUserName);
        assertEquals("11010519491231002X", user.idCard);
        // The two picked photos are kept as one comma-joined string.
        assertEquals(2, user.idCardPhotos.split(",").length);
    }

    /** The backend's own change of the user (as its reviewers make it), then the app's login. */
    static void serverSets(String mobile, String field, Object value) {
        Map<String, Object> change = new HashMap<>();
        change.put(field, value);
        Backend.Result<Object> done = new Backend.Result<>();
        ApiClient.getInstance().submitForm(change, done);
        // await blocks until the backend has applied the change, so the login below loads the
        // changed user.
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
        // With the video set, the same submit moves on to the next refusal, the missing real name.
        serverSets("13800000003", "skillVideo", "video.mp4");
        click(activity, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast("官方认证只对实名认证用户开放,请先完成实名认证"));
        // approveStatus 2 is what lets the official submit pass the real-name check.
        serverSets("13800000003", "approveStatus", 2);
        click(activity, R.id.bt_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功"));
        // Submitting the official attestation leaves the stored authenticationState at 1.
        assertEquals(Integer.valueOf(1), stored().authenticationState);
    }

    /** The official attestation screen of a user whose real name has passed, as they fill it in before submitting. */
    static AttestOfficialActivity official(String mobile) {
        PersonalActivity personal = personal(mobile);
        // The change is made after the personal screen exists but before the attestation screen
        // opens, so the attestation screen loads the approved status.
        serverSets(mobile, "approveStatus", 2);
        return open(personal, R.id.item_official, AttestOfficialActivity.class);
    }

    /** J23: saving no photos is refused; picked photos are uploaded and saved. */
    @Test
    public void skillPhotosAreSaved() throws IOException {
        AttestOfficialSkillActivity skill = open(official("13800000002"), R.id.item_skill, AttestOfficialSkillActivity.class);
        // isShown checks that the save action is visible, not just present in the layout.
        assertTrue(skill.findViewById(R.id.action_right).isShown());
        skill.findViewById(R.id.action_right).performClick();
        assertTrue(ShadowToast.showedToast(skill.getString(R.string.vehicle_img_null_tip)));
        GridView grid = (GridView) skill.findViewById(R.id.gridView);
        // With no photos yet, cell 0 of the grid is clicked to start the picker that is answered
        // next.
        grid.getAdapter().getView(0, null, grid).performClick();
        answer(skill, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture(), picture()))));
        save(skill);
        assertEquals(2, stored().skillImages.split(",").length);
    }

    /** J24: saving no video is refused; a video recorded with the shoot button is uploaded and saved. */
    @Test
    public void skillVideoIsRecordedAndSaved() throws Exception {
        AttestOfficialVideoActivity video = open(official("13900000001"), R.id.item_video, AttestOfficialVideoActivity.class);
        assertTrue(video.findViewById(R.id.action_right).isShown());
        video.findViewById(R.id.action_right).performClick();
        assertTrue(ShadowToast.showedToast("请上传认证视频"));
        click(video, R.id.bt_shoot);
        Dialog recorder = ShadowDialog.getLatestDialog();
        View shoot = recorder.findViewById(R.id.shoot_button);
        // Pressing the shoot button starts a recording; it stays in progress until the matching
        // ACTION_UP.
        shoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // What the camera records into the recorder's file while the button is held over a second (of real time).
        MovieRecorderView camera = (MovieRecorderView) recorder.findViewById(R.id.movieRecorderView);
        // The file is written by hand, since no camera records during the test, and its three
        // bytes are compared after the upload.
        Files.write(camera.getOutputFile().toPath(), new byte[]{1, 2, 3});
        // The loop polls every 50 ms at most 100 times, up to 5 seconds of real time, until
        // getTimeCount passes 100.
        for (int i = 0; i < 100 && camera.getTimeCount() <= 100; i++) {
            Thread.sleep(50);
        }
        shoot.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        // Once the take is kept, the shoot label turns to "重拍"; only then is the save action
        // clicked.
        assertTrue(Backend.idleUntil(() -> "重拍".equals(((TextView) video.findViewById(R.id.tv_shoot)).getText().toString())));
        video.findViewById(R.id.action_right).performClick();

        assertTrue(Backend.idleUntil(video::isFinishing));
        String saved = stored().skillVideo;
        // The saved name is downloaded from the backend's api/files path, and its bytes must be
        // the three written earlier.
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(Backend.server.baseUrl() + "api/files/" + saved).openStream().readAllBytes());
    }

    /** Two video uploads at once (the first screen left while uploading): both succeed, and no timer fails either later. */
    @Test
    public void overlappingVideoUploadsBothSucceed() throws IOException {
        // Only a login is needed, because the uploads are started on ImageUploader without any
        // screen.
        Backend.login("13900000001");
        // The list is synchronized because the callbacks may arrive on other threads.
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        // Content bytes 1 and 2 give two distinct files, take1.mp4 and take2.mp4.
        for (byte content : new byte[]{1, 2}) {
            // Where the recorder puts its takes.
            File video = new File(AppConstants.VIDEO_DIR, "take" + content + ".mp4");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[]{content});
            // Both uploads start before anything waits, so the second overlaps the first.
            ImageUploader.getInstance().uploadFile(video.getPath(), new SaveCallback() {
                public void onSuccess(String name) {
                    results.add("ok");
                }

                public void onProgress(String name, int current, int total) {
                }

                public void onFailure(String name, OSSException e) {
                    results.add("failed");
                }
            });
        }
        assertTrue(Backend.idleUntil(() -> results.size() == 2));
        // Advancing the main looper by three minutes runs any pending delayed tasks. A late
        // failure would append "failed" and break the equality below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(Arrays.asList("ok", "ok"), results);
    }
}
