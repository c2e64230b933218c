/*
 * Tests login by phone and SMS code, registration with an invitation code, and profile completion,
 * building each screen with Robolectric from the intent the previous screen started. The helpers
 * type, click, picture and answer are shared with other test classes in this package. SMS codes
 * are read back from the backend with lastSmsCode, and the results are checked through toasts, the
 * next started intent, and the user held by UserManager or returned by the backend.
 * profileAfterLogin skips the login form and reaches the profile form through navigateAfterLogin.
 */
package com.syretec.workman.activity.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.WebViewActivity;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.ReqRegister;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Logging in with the phone and the SMS code, and registering, as their users do it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the control as a finger does: only while it is enabled. */
    static void click(android.app.Activity activity, int id) {
        // A disabled control fails the test here instead of being tapped without effect.
        assertTrue(activity.findViewById(id).isEnabled());
        Backend.tap(activity.findViewById(id));
    }

    /**
     * The counter is static and never reset, so pictures differ across tests in the same run as
     * well.
     */
    private static int pictures;

    /** A picture file on the device, as the picker returns it: each one another photo. */
    static String picture() throws IOException {
        File file = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The high byte makes the colour opaque, and each picture steps every channel. The first
        // is 0xFF010305 and the second 0xFF02060A, so no two files share a colour.
        bitmap.eraseColor(0xFF000000 | ++pictures * 0x10305);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the screen's last request for another screen (picker, city list) with the result. */
    static void answer(android.app.Activity activity, Intent result) {
        // getNextStartedActivity consumes the recorded intent, so each started request can be
        // answered once only.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, result);
    }

    /** J5, J7: a new number registers with the code and a recommender's invitation code. */
    @Test
    public void registerWithCodeInvitationAndProfile() throws IOException {
        Backend.device();
        // The logout comes before the login screen is built, so it shows its logged-out state.
        UserManager.getInstance().logout();
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegAccountsActivity accounts = Robolectric.buildActivity(RegAccountsActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        type(accounts, R.id.et_phone, "13800000001");
        // A number that is already registered gets the verifi_registered toast instead of a code.
        click(accounts, R.id.bt_code);
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.verifi_registered))));
        type(accounts, R.id.et_phone, "13700000009");
        click(accounts, R.id.bt_code);
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.verification_code_succ))));
        // The code is the one the backend recorded for this number's last SMS.
        type(accounts, R.id.et_code, Backend.server.lastSmsCode("13700000009"));
        // The invitation code ZHANG1 is what becomes the recommendStaffId checked below.
        type(accounts, R.id.et_invite_code, "ZHANG1");
        click(accounts, R.id.bt_next);
        // The intent is kept both to build the profile form and, at the end, to pass the form's
        // result back to the accounts screen.
        Intent next = shadowOf(accounts).getNextStartedActivity();
        RegPerfectActivity perfect = Robolectric.buildActivity(RegPerfectActivity.class, next).setup().get();

        // An empty name is the first field refused.
        click(perfect, R.id.bt_over);
        assertTrue(ShadowToast.showedToast("请输入用户名"));
        type(perfect, R.id.et_name, "刘师傅");
        ((ViewGroup) perfect.findViewById(R.id.genderview)).getChildAt(0).performClick();
        click(perfect, R.id.bt_city);
        BeanCity city = new BeanCity();
        city.setCityName("广州市");
        city.setCityCode("440100");
        // The city list's answer is a BeanCity under "data", with both its name and its code.
        answer(perfect, new Intent().putExtra("data", city));
        // Back and on again: the draft brings back the name, gender and the city with its code.
        click(perfect, R.id.back);
        // After back, the next button starts a new profile form, and this one is the form that
        // gets finished.
        click(accounts, R.id.bt_next);
        next = shadowOf(accounts).getNextStartedActivity();
        perfect = Robolectric.buildActivity(RegPerfectActivity.class, next).setup().get();
        // The image button picks the portrait, which must be set in the stored user afterwards.
        click(perfect, R.id.imageButton);
        answer(perfect, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        click(perfect, R.id.bt_over);

        assertTrue(Backend.idleUntil(perfect::isFinishing));
        CurUser user = UserManager.getInstance().loadUser();
        assertTrue(UserManager.getInstance().isLoggedIn()); // the whole profile: complete, no second profile form
        assertEquals("13700000009", user.mobile);
        assertEquals("刘师傅", user.realName);
        assertEquals("440100", user.entryCity);
        assertEquals("5f0c2a7e9b1d4c3a8e6f7a2b3c4d5e6f", user.recommendStaffId);
        assertTrue(Integer.parseInt(user.workNumber) > 1003); // clear of the seeded workers' 1001-1003
        assertTrue(user.portrait != null && !user.portrait.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        // The form's result code is delivered back through the same intent, and with it the
        // accounts screen finishes.
        shadowOf(accounts).receiveResult(next, shadowOf(perfect).getResultCode(), null);
        assertTrue(accounts.isFinishing());
    }

    /** J3: asked for by a screen that needs a login, the login goes on to that screen. */
    @Test
    public void loginWithSmsCodeGoesOnToTheScreenThatAskedForIt() {
        Backend.device();
        UserManager.getInstance().logout();
        Application app = RuntimeEnvironment.getApplication();
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // With no user logged in, the navigator starts LoginActivity carrying the wanted screen,
        // and that intent builds the login screen.
        ActivityNavigator.startActivityIfLoggedIn(mine, PersonalActivity.class);
        Intent asked = shadowOf(mine).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();

        // A ten-digit number is refused with mobile_null_tip before any code is sent.
        type(activity, R.id.et_phone, "1380000000");
        click(activity, R.id.bt_code);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.mobile_null_tip)));
        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.bt_code);
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.verification_code_succ))));
        type(activity, R.id.et_code, Backend.server.lastSmsCode("13800000002"));
        click(activity, R.id.bt_login);

        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(UserManager.getInstance().isLoggedIn());
        // The last started comes first: the screen that asked, on top of the main screen.
        assertEquals(PersonalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profile form a login with an incomplete profile goes on to, as the login screen opens it. */
    static RegPerfectActivity profileAfterLogin(String mobile) {
        // The user is logged in through the backend, and navigateAfterLogin is called directly.
        // For a number whose profile is incomplete, it starts the profile form.
        Backend.login(mobile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.navigateAfterLogin();
        return Robolectric.buildActivity(RegPerfectActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** J8: a new user completes the profile after the login and goes on to the main screen. */
    @Test
    public void completeTheProfileAfterLogin() throws IOException {
        RegPerfectActivity perfect = profileAfterLogin("13700000011");
        type(perfect, R.id.et_name, "周师傅");
        // A name without a gender is refused next.
        click(perfect, R.id.bt_over);
        assertTrue(ShadowToast.showedToast("请选择性别"));
        ((ViewGroup) perfect.findViewById(R.id.genderview)).getChildAt(1).performClick();
        click(perfect, R.id.bt_city);
        BeanCity city = new BeanCity();
        city.setCityName("上海市");
        city.setCityCode("310100");
        answer(perfect, new Intent().putExtra("data", city));
        click(perfect, R.id.imageButton);
        answer(perfect, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        click(perfect, R.id.bt_over);

        // The form is done when the locally saved user reaches status 1; the backend's copy is
        // then fetched to check the same fields.
        assertTrue(Backend.idleUntil(() -> UserManager.getInstance().loadUser().status == 1));
        assertEquals(MainActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        Backend.Result<CurUser> stored = new Backend.Result<>();
        ApiClient.getInstance().getCurrentUser(stored);
        CurUser user = stored.await();
        assertEquals(1, user.status);
        assertEquals("周师傅", user.realName);
        // The second gender choice is stored as -1.
        assertEquals(-1, user.gender);
        assertEquals("上海市", user.entryCityName);
    }

    /** J9: leaving the incomplete profile logs out. */
    @Test
    public void leavingTheIncompleteProfileLogsOut() {
        RegPerfectActivity perfect = profileAfterLogin("13700000012");
        perfect.onBackPressed();
        // Back asks for confirmation with a dialog, and cancel there leaves the form and logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        assertTrue(Backend.idleUntil(perfect::isFinishing));
        assertTrue(ShadowToast.showedToast(perfect.getString(R.string.logout_tip)));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** J6: a scanned recommender fills the invitation code; other codes are refused. */
    @Test
    public void scanTheRecommendersCode() {
        Backend.device();
        UserManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegAccountsActivity accounts = Robolectric.buildActivity(RegAccountsActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        click(accounts, R.id.ibt_scan);
        // A scan that is not JSON is refused at once, with no request.
        answer(accounts, new Intent().putExtra("data", "hello"));
        assertTrue(ShadowToast.showedToast("请扫描正确的推荐人信息"));
        click(accounts, R.id.ibt_scan);
        // A well-formed scan whose id the backend does not know is refused only after the backend
        // answers, hence the wait.
        answer(accounts, new Intent().putExtra("data", "{\"type\":1,\"data\":{\"id\":\"00000000000000000000000000000000\"}}"));
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("非有效推荐人")));
        click(accounts, R.id.ibt_scan);
        // A known recommender's id is replaced by that recommender's invitation code in the field.
        answer(accounts, new Intent().putExtra("data", "{\"type\":1,\"data\":{\"id\":\"5f0c2a7e9b1d4c3a8e6f7a2b3c4d5e6f\"}}"));
        assertTrue(Backend.idleUntil(() -> ((EditText) accounts.findViewById(R.id.et_invite_code)).getText().toString().equals("ZHANG1")));
    }

    /** J4: the service agreement opens in the app's web screen from the stand-in's page. */
    @Test
    public void readTheServiceAgreement() {
        Backend.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.drive_protocol);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The expected address is built on the backend's base URL, so the web screen must load the
        // agreement from that backend.
        assertEquals(Backend.server.baseUrl() + "page/staff/AGREEMENT_SERVICE",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** J7's draft: leaving the registration's profile keeps what was typed for that number until the form opens again. */
    @Test
    public void leavingTheRegistrationKeepsADraft() {
        ReqRegister register = new ReqRegister();
        register.setMobile("13700000010");
        // The form gets only a ReqRegister holding the mobile under "data"; no login or backend is
        // involved.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), RegPerfectActivity.class).putExtra("data", register);
        RegPerfectActivity perfect = Robolectric.buildActivity(RegPerfectActivity.class, form).setup().get();
        type(perfect, R.id.et_name, "吴师傅");
        ((ViewGroup) perfect.findViewById(R.id.genderview)).getChildAt(1).performClick();
        click(perfect, R.id.back);
        assertTrue(perfect.isFinishing());

        // Reopening with the same intent, and so the same mobile, brings the typed name back.
        RegPerfectActivity again = Robolectric.buildActivity(RegPerfectActivity.class, form).setup().get();
        assertEquals("吴师傅", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        // The draft brings back name and gender, so the refusal is now for the missing city.
        click(again, R.id.bt_over);
        assertTrue(ShadowToast.showedToast("请选择所在城市"));
    }

    /** The login and the registration's first step refuse a number that is not 11 digits long, then an empty code. */
    @Test
    public void phoneAndCodeAreChecked() {
        Backend.device();
        UserManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegAccountsActivity accounts = Robolectric.buildActivity(RegAccountsActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The same two refusals are checked on the login screen and on the registration's first
        // step, each with its own submit button.
        for (android.app.Activity form : new android.app.Activity[]{login, accounts}) {
            int submit = form == login ? R.id.bt_login : R.id.bt_next;
            type(form, R.id.et_phone, "1380000000");
            click(form, submit);
            // getTextOfLatestToast compares the exact message of the last toast.
            assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
            type(form, R.id.et_phone, "13800000001");
            click(form, submit);
            assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        }
    }
}
