/*
 * Fills in and submits the service publishing form, ReleaseProjectActivity, and checks what the
 * stub server then stores by reading it back through ApiClient. Every test logs in first. open()
 * merges the given extras into an intent for the form: a "data" BeanWorkExperienceSkill starts a
 * new service, and "type" 1 with a BeanServiceProject edits an existing one. The hours, category
 * and photo screens are driven by taking the form's pending startActivityForResult intent,
 * building that screen, and feeding its result intent back with receiveResult.
 */
package com.syretec.workman.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannedString;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.WebViewActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.ServiceTime;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.UserManager;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Publishing a new service and editing one of the staff's own, through the form and the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseProjectActivityTest {

    @Before
    public void logIn() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        // Confirms the login took effect before any form is built.
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void publishingPutsTheNewServiceOnSale() throws Exception {
        BeanWorkExperienceSkill skill = new BeanWorkExperienceSkill();
        skill.setSkillCode("0101");
        skill.setSkillName("水电维修");
        ReleaseProjectActivity form = open(new Intent().putExtra("data", skill));
        // The title-bar action opens a WebViewActivity whose URL is the server's base URL plus the
        // publishing questions page path.
        Backend.tap(form.findViewById(R.id.action_right));
        Intent questions = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(Backend.server.baseUrl() + "page/staff/SERVICE_PUBLISH_QUESTIONS", questions.getStringExtra("url"));
        // The name row is laid out at a row's height with its label; the price takes whole yuan only.
        assertTrue(form.mItemName.getHeight() > 1);
        assertEquals("服务名称", ((TextView) form.mItemName.findViewById(R.id.tv_field)).getText().toString());
        // Running the price field's key listener as an InputFilter on "288.5" drops the dot and
        // leaves 2885.
        assertEquals("2885", ((InputFilter) form.mItemPrice.getKeyListener()).filter("288.5", 0, 5, new SpannedString(""), 0, 0).toString());
        form.mItemName.setValueText("修水管");
        form.mItemProfile.setValueText("上门修水管");
        StaffImage image = new StaffImage();
        image.setId(1);
        image.setImage("a.jpg");
        // The image goes straight into mImages, without using the picker.
        form.mImages.add(image);
        form.mItemPrice.setText("50");
        form.mItemUnit.setText("次");
        form.mRgMode.check(R.id.up);
        // The worker scrolls down to the phone switch and keeps his number private.
        form.mSbtOpen.requestRectangleOnScreen(new Rect(0, 0, form.mSbtOpen.getWidth(), form.mSbtOpen.getHeight()), true);
        Backend.tap(form.mSbtOpen);
        // Idling for a second lets delayed posts from the switch tap run before the release click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        form.mBtRelease.performClick();
        Backend.idleUntil(form::isFinishing);

        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ReleaseSussActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Online (up) sends mode 3 and no city; no hours set sends every day with all four periods.
        Backend.Result<List<BeanServiceProject>> mine = new Backend.Result<>();
        // Lists the staff's services and picks the new one by name, to learn the id the server
        // gave it.
        ApiClient.getInstance().getServiceProjects(0, 0, 10, mine);
        BeanServiceProject made = mine.await().stream().filter(p -> "修水管".equals(p.getSpName())).findFirst().get();
        Backend.Result<ReqServiceParams> stored = new Backend.Result<>();
        ApiClient.getInstance().getServiceDetail(made.getId(), stored);
        assertEquals(3, stored.await().getServiceMode());
        assertEquals(null, stored.data.getCityName());
        assertEquals(0, stored.data.getShowPhone());
        // parseServiceTimes turns the stored string back into days. The last of the seven has week
        // value 7 and all four periods.
        List<ServiceTime> week = OrderUtils.getInstance().parseServiceTimes(stored.data.getServiceTime());
        assertEquals(7, week.size());
        assertEquals(4, week.get(6).getPeriods().size());
        assertEquals(7, week.get(6).getWeek());
    }

    @Test
    public void editingSavesTheLoadedService() throws Exception {
        BeanServiceProject project = new BeanServiceProject();
        project.setId(501);
        ReleaseProjectActivity form = open(new Intent().putExtra("type", 1).putExtra("data", project));
        // params is set once the service detail has loaded, so the form fields hold the server's
        // values before they are changed.
        Backend.idleUntil(() -> form.params != null);
        assertEquals("家电清洗", form.mItemName.getValueText());

        // Service 501 loads with the visit radio checked.
        assertEquals(R.id.visit, form.mRgMode.getCheckedRadioButtonId());

        form.mItemName.setValueText("家电深度清洗");
        // served in the shop, at the address picked for it
        form.mRgMode.check(R.id.shop);
        BeanAddress shop = new BeanAddress();
        // The picked address reuses the city already on the form. It is delivered through the
        // form's own onActivityResult with request code 1004, as the address picker's reply would
        // be.
        shop.cityName = form.mItemCity.getValueText();
        shop.area = "天河区";
        shop.address = "体育西路1号";
        form.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("data", shop));
        form.mBtRelease.performClick();
        Backend.idleUntil(form::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Backend.Result<ReqServiceParams> stored = new Backend.Result<>();
        ApiClient.getInstance().getServiceDetail(501, stored);
        assertEquals("体育西路1号", stored.await().getAddress());
        assertEquals("天河区", stored.data.getArea());
    }

    @Test
    public void editingARejectedServiceOffersToPutItOnSaleAgain() {
        // The second account owns service 603, opened here with state -3.
        Backend.login("13800000002");
        BeanServiceProject rejected = new BeanServiceProject();
        rejected.setId(603);
        rejected.setState(-3);
        ReleaseProjectActivity form = open(new Intent().putExtra("type", 1).putExtra("data", rejected));
        assertTrue(Backend.idleUntil(() -> form.params != null));
        form.mItemProfile.setValueText("空调加氟，换清晰的图片");
        form.mBtRelease.performClick();
        // After the edit is saved a dialog appears, and confirming it puts the service on sale;
        // the listed state then reads 1.
        assertTrue(Backend.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(Backend.idleUntil(form::isFinishing));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        Backend.Result<List<BeanServiceProject>> mine = new Backend.Result<>();
        ApiClient.getInstance().getServiceProjects(0, 0, 10, mine);
        assertEquals(1, mine.await().stream().filter(p -> p.getId() == 603).findFirst().get().getState());
    }

    @Test
    public void eachModeRadioSetsItsServiceMode() {
        ReleaseProjectActivity form = open(new Intent().putExtra("data", new BeanWorkExperienceSkill()));
        int[] radios = {R.id.up, R.id.down, R.id.shop, R.id.visit};
        // Radios in the order up, down, shop, visit give modes 3, 2, 1, 0. For example, i = 2
        // (shop) gives 3 - 2 = 1.
        for (int i = 0; i < radios.length; i++) {
            form.mRgMode.check(radios[i]);
            assertEquals(3 - i, form.serviceMode);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void weeklyHoursComeBackToTheForm() {
        ReleaseProjectActivity form = open(new Intent().putExtra("data", new BeanWorkExperienceSkill()));
        form.mItemTime.performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ServiceTimeActivity hours = Robolectric.buildActivity(ServiceTimeActivity.class, request.intent).setup().get();
        // Saving before any hours are chosen only shows a prompt.
        hours.mBtSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

        // After the title-bar action the save succeeds, and the result intent carries the week
        // under "data".
        hours.findViewById(R.id.action_right).performClick();
        hours.mBtSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(hours).getResultIntent();
        List<ServiceTime> week = (List<ServiceTime>) result.getSerializableExtra("data");
        assertEquals(7, week.size());
        // In this result the seventh entry has week value 1, and its fourth period starts at 22.
        assertEquals(1, week.get(6).getWeek());
        assertEquals(22, week.get(6).getPeriods().get(3).getStart());

        // Feeding the result back marks the hours row as set.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("已设置", form.mItemTime.getValueText());
    }

    @Test
    public void categoryFoundBySearchComesBackToTheForm() {
        ReleaseProjectActivity form = open(new Intent().putExtra("data", new BeanWorkExperienceSkill()));
        form.mItemType.performClick();
        ShadowActivity.IntentForResult toCategories = shadowOf(form).getNextStartedActivityForResult();
        ProjectCategoryActivity categories = Robolectric.buildActivity(ProjectCategoryActivity.class, toCategories.intent).setup().get();
        categories.findViewById(R.id.tv_search).performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(categories).getNextStartedActivityForResult();
        // The category screen starts its search for a result with request code 1005.
        assertEquals(1005, toSearch.requestCode);
        ServiceCategorySearchActivity search = Robolectric.buildActivity(ServiceCategorySearchActivity.class, toSearch.intent).setup().get();

        // A term with no match shows the empty-results text in clearHistoryView.
        search.mInput.setText("不存在的");
        assertTrue(Backend.idleUntil(() -> "暂无搜索结果".equals(search.clearHistoryView.getText().toString())));
        search.mInput.setText("水电");
        // 水电 matches exactly one category, which is then picked at position 0.
        assertTrue(Backend.idleUntil(() -> search.adapter.getCount() == 1));
        search.mSearchResultList.performItemClick(null, 0, 0);
        Intent skill = shadowOf(search).getResultIntent();
        // The skill travels back through two results: from search to the category screen, then
        // from the category screen to the form.
        shadowOf(categories).receiveResult(toSearch.intent, Activity.RESULT_OK, skill);
        shadowOf(form).receiveResult(toCategories.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("水电维修", form.mItemType.getValueText());
    }

    @Test
    public void photosPickedAndRemovedAreCounted() {
        ReleaseProjectActivity form = open(new Intent().putExtra("data", new BeanWorkExperienceSkill()));
        ListAdapter cells = form.mGridView.getAdapter();
        cells.getView(0, null, form.mGridView).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // The first grid cell opens the picker with request code 1002.
        assertEquals(1002, picker.requestCode);
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Two picked paths against a limit of six give 2/6.
        assertEquals("2/6", form.mTvNum.getText().toString());

        cells.getView(0, null, form.mGridView).findViewById(R.id.iv_del).performClick();
        assertEquals("1/6", form.mTvNum.getText().toString());
        assertEquals("file:///sdcard/b.jpg", form.mImages.get(0).getImage());
    }

    private ReleaseProjectActivity open(Intent extras) {
        // putExtras copies every extra of the given intent onto one that names the form class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseProjectActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ReleaseProjectActivity.class, intent).setup().get();
    }
}
