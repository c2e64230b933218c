/*
 * Tests the personal info screen and the one-field edit screens it opens, using Robolectric
 * against the Backend server that each test starts. personal logs a mobile in, builds the screen
 * and waits until the name item is filled from the server. open clicks an item and builds whatever
 * activity that click started, and save presses the title bar's right button and waits for the
 * screen to finish with the success toast. After each change, the test reads the user back with
 * stored, so the checks cover what the server holds and not only what the screen shows.
 */
package com.syretec.workman.activity.accounts;

import static com.syretec.workman.activity.accounts.LoginJobsTest.answer;
import static com.syretec.workman.activity.accounts.LoginJobsTest.click;
import static com.syretec.workman.activity.accounts.LoginJobsTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The personal info screen and the screens it opens to change the profile, one field each.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void startServer() {
        // JUnit runs this before every test method, so the server is up before personal logs
        // anyone in.
        Backend.start();
    }

    /** The personal screen as the mine tab opens it, once the server's user is shown. */
    static PersonalActivity personal(String mobile) {
        // The login comes before the activity is built, so the screen's first load fetches this
        // mobile's user.
        Backend.login(mobile);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)).setup().get();
        // The name item stays empty until the server's answer is shown, so the tests wait for it
        // and then read loaded values instead of the layout's defaults.
        Backend.idleUntil(() -> !value(activity, R.id.item_name).isEmpty());
        return activity;
    }

    static String value(Activity activity, int id) {
        // This reads the value side of a UserInfoItem row; the cast throws ClassCastException if
        // the id names another kind of view.
        return ((UserInfoItem) activity.findViewById(id)).getValueText();
    }

    /** The screen the click on the item opened. */
    static <T extends Activity> T open(Activity from, int item, Class<T> type) {
        click(from, item);
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each click's intent is used once, and the new screen is built with the extras that
        // the click put on it.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The user as the server holds it now. */
    static CurUser stored() {
        Backend.Result<CurUser> user = new Backend.Result<>();
        // The query goes through the app's own ApiClient, so a value seen here passed through the
        // same parsing the screens use; await blocks until the callback delivers the user.
        ApiClient.getInstance().getCurrentUser(user);
        return user.await();
    }

    /** Saves with the title bar's right button; the screen closes once the server took it. */
    static void save(Activity activity) {
        activity.findViewById(R.id.action_right).performClick();
        // The assertion on idleUntil fails the test if the screen never finishes after the
        // server's reply.
        assertTrue(Backend.idleUntil(activity::isFinishing));
        // showedToast searches every toast shown so far, so a success toast from an earlier save
        // in the same test would also satisfy this check.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.save_succ)));
    }

    /** J14 */
    @Test
    public void personalInfoShowsTheServersUser() {
        PersonalActivity activity = personal("13800000001");
        assertEquals("张师傅", value(activity, R.id.item_name));
        assertEquals(activity.getString(R.string.app_male), value(activity, R.id.item_gender));
        assertEquals("广州市", value(activity, R.id.item_city));
        assertEquals("未认证", value(activity, R.id.item_real));
        assertEquals("已认证", value(activity, R.id.item_official));
        // The city item is disabled for this user, the same lock that setTheCityOnce expects after
        // a first save.
        assertFalse(activity.findViewById(R.id.item_city).isEnabled());
    }

    /** J15 */
    @Test
    public void changeTheAvatar() throws IOException {
        PersonalActivity activity = personal("13800000003");
        click(activity, R.id.item_head);
        // The answer imitates the image picker: one picture path in the select_result string list,
        // which the screen then uploads.
        answer(activity, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        // The upload completes through a server round trip, so the test waits for the success
        // toast before it reads the stored user.
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.save_succ))));
        // The test only checks that a portrait is now set; it does not compare the stored value to
        // the picked file.
        assertTrue(stored().portrait.length() > 0);
    }

    /** J16: the city is set once, then its item is locked. */
    @Test
    public void setTheCityOnce() {
        PersonalActivity activity = personal("13800000002");
        click(activity, R.id.item_city);
        BeanCity city = new BeanCity();
        city.setCityName("北京市");
        // The city picker's answer carries a BeanCity under the data extra, and only its name is
        // filled; that name is what the item and the server should end up with.
        answer(activity, new Intent().putExtra("data", city));
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.save_succ))));
        assertEquals("北京市", value(activity, R.id.item_city));
        // After the save the item is disabled, so a second city cannot be chosen.
        assertFalse(activity.findViewById(R.id.item_city).isEnabled());
        assertEquals("北京市", stored().entryCityName);
    }

    /** J17: the name refuses an empty value; the name and the intro are saved. */
    @Test
    public void editNameAndIntro() {
        PersonalActivity activity = personal("13900000001");
        ProfileActivity name = open(activity, R.id.item_name, ProfileActivity.class);
        assertEquals("陈先生", ((UserInfoItemEdit) name.findViewById(R.id.item_profile)).getValueText());
        ((UserInfoItemEdit) name.findViewById(R.id.item_profile)).setValueText("");
        // With an empty name the right button shows only the prompt toast; no finish is awaited,
        // and the same screen then takes a real name.
        name.findViewById(R.id.action_right).performClick();
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        ((UserInfoItemEdit) name.findViewById(R.id.item_profile)).setValueText("陈师傅");
        save(name);
        // The intro item opens the same ProfileActivity class, and here it edits the intro held in
        // the same item_profile field.
        ProfileActivity intro = open(activity, R.id.item_profile, ProfileActivity.class);
        ((UserInfoItemEdit) intro.findViewById(R.id.item_profile)).setValueText("水电维修十年");
        save(intro);
        // Both saves must have reached the server: the name lands in realName and the intro in
        // remark.
        CurUser user = stored();
        assertEquals("陈师傅", user.realName);
        assertEquals("水电维修十年", user.remark);
    }

    /** J18 */
    @Test
    public void setTheGender() {
        PersonalActivity activity = personal("13900000002");
        GenderActivity gender = open(activity, R.id.item_gender, GenderActivity.class);
        gender.findViewById(R.id.rb_woman).performClick();
        save(gender);
        // Choosing the woman button is stored as gender -1, both on the server and in the user
        // that UserManager keeps locally, so the save also refreshes the local copy.
        assertEquals(-1, stored().gender);
        assertEquals(-1, UserManager.getInstance().loadUser().gender);
    }

    /** J19: nothing chosen and nothing stored is refused; a chosen bracket is saved. */
    @Test
    public void setTheAgeBracket() {
        PersonalActivity activity = personal("13800000002");
        AgeActivity age = open(activity, R.id.item_age, AgeActivity.class);
        // With no bracket chosen and none stored, the right button only shows the prompt toast and
        // the screen stays open.
        age.findViewById(R.id.action_right).performClick();
        assertTrue(ShadowToast.showedToast("请选择年龄"));
        ListView list = ((PullToRefreshListView) age.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Adapter positions count the list's header views, so headers + 1 is the second data row;
        // its radio button is clicked on a freshly built row view and still selects that bracket
        // for the save.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.rb).performClick();
        save(age);
        // The second row is expected to be the 90后 bracket.
        assertEquals("90后", stored().age);
    }

    static TextView count(Activity activity) {
        // This is the counter shown with the photo grid, read as text such as 2/8.
        return (TextView) activity.findViewById(R.id.tv_num);
    }

    /** A cell of the photo grid, as laid out. */
    static android.view.View cell(MyPhotoActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // getView builds a new cell view for the position rather than finding the one on screen,
        // and clicks on it still run the listeners the adapter sets.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** J20: an empty wall is refused; picked photos are saved; a saved photo is deleted. */
    @Test
    public void managePhotoWall() throws IOException {
        PersonalActivity activity = personal("13800000003");
        MyPhotoActivity photos = open(activity, R.id.item_photo, MyPhotoActivity.class);
        // Saving before any photo is picked is refused with a prompt.
        photos.findViewById(R.id.action_right).performClick();
        assertTrue(ShadowToast.showedToast("请选择照片"));
        // On an empty wall, position 0 is the add cell, labelled +.
        assertEquals("+", ((TextView) cell(photos, 0).findViewById(R.id.tv_add)).getText().toString());
        cell(photos, 0).performClick();
        // Returning two picture paths from the picker fills two places, so the counter reads 2/8.
        answer(photos, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture(), picture()))));
        assertEquals("2/8", count(photos).getText().toString());
        save(photos);
        // The server records the number of saved photos in imageNumber.
        assertEquals(2, stored().imageNumber);

        MyPhotoActivity again = open(activity, R.id.item_photo, MyPhotoActivity.class);
        // Opening the wall again loads the saved photos from the server, and the counter reaching
        // 2/8 shows the load has finished.
        assertTrue(Backend.idleUntil(() -> count(again).getText().toString().equals("2/8")));
        // The delete button on the first photo removes it on the server straight away, with no
        // separate save.
        cell(again, 0).findViewById(R.id.iv_del).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("删除成功")));
        assertEquals("1/8", count(again).getText().toString());
        Backend.Result<List<StaffImage>> left = new Backend.Result<>();
        ApiClient.getInstance().getStaffImages(left);
        // The server's own image list confirms that exactly one photo is left.
        assertEquals(1, left.await().size());
    }
}
