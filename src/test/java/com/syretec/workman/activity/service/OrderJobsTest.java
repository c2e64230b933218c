/*
 * Drives the sold-order screens under Robolectric against the stub server that Backend starts
 * before each test. It covers the catalog tabs of the sell list, an order detail opened from its
 * code alone, and the accept, refuse, delete, price, service-time and refund actions that the
 * detail's buttons lead to. Each test logs in, builds a first activity, then follows the intent
 * that activity started into the next screen through next(), waiting on Backend.idleUntil for
 * replies. Results are checked on screen and by reading the order back through ApiClient, so each
 * changing test works on its own order code.
 */
package com.syretec.workman.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanOrderDetail;
import com.syretec.workman.model.BeanRefund;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DateFormatter;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The sold-order jobs as the staff member runs them: the list by catalog, an order's detail and
 * the buttons its state offers, each against the server stand-in. Orders of 13800000002 are the
 * ones changed, one order a job.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Backend.start runs before every test and ahead of any login or activity build, because the
     * screens send their requests as soon as setup() runs.
     */
    @Before
    public void startServer() throws Exception {
        Backend.start();
    }

    @Test
    public void soldOrdersListByCatalogWithCounts() {
        Backend.login("13800000001");
        Activity sell = Robolectric.buildActivity(MySellActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) sell.findViewById(R.id.rg_catalog);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) sell.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Waits until the second tab's label carries its count and the adapter holds more than
        // three entries, so the label assertions below only run once data has been loaded.
        assertTrue(Backend.idleUntil(() -> tabText(tabs, 1).equals("待接单(1)") && list.getAdapter().getCount() > 3));
        assertEquals("全部(3)", tabText(tabs, 0));
        assertEquals("退款(1)", tabText(tabs, 4));

        // Clicking a tab filters the list. rows() leaves out header and footer views, so a result
        // of 1 means exactly one order row.
        click(tabs.getChildAt(1));
        assertTrue(Backend.idleUntil(() -> rows(list) == 1));
        // Header views take the first adapter positions, so the first order row sits at index
        // getHeaderViewsCount().
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("已付款-待接单", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("接单", ((TextView) row.findViewById(R.id.tv_three)).getText().toString());
        // A row click starts the detail screen with the BeanOrder under "data". The shadow records
        // that intent instead of launching it.
        list.performItemClick(row, first, 0);
        Intent detail = shadowOf(sell).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O202612150001", ((com.syretec.workman.model.BeanOrder) detail.getSerializableExtra("data")).getOrderCode());
        // Going back to the first tab must list all three orders, matching the 全部(3) label checked
        // above.
        click(tabs.getChildAt(0));
        assertTrue(Backend.idleUntil(() -> rows(list) == 3));

        // Each tab counts what it lists: 13800000002's refunds tab lists its closed order too.
        Backend.login("13800000002");
        Activity other = Robolectric.buildActivity(MySellActivity.class).setup().get();
        RadioGroup otherTabs = (RadioGroup) other.findViewById(R.id.rg_catalog);
        click(otherTabs.getChildAt(4));
        // The refunds label is compared with the rows actually listed, and rows must be above
        // zero, so an empty list labelled 退款(0) cannot pass.
        assertTrue(Backend.idleUntil(() -> tabText(otherTabs, 4).equals("退款(" + rows(list(other)) + ")") && rows(list(other)) > 0));
    }

    /** Leaving the sell screen before the counts arrive: the late reply is dropped. */
    @Test
    public void leavingBeforeTheCountsArrive() throws Exception {
        // Logs in on the first account, whose sell screen requests the tab counts as soon as it is
        // set up.
        Backend.login("13800000001");
        // The stand-in answers nothing while its state is held.
        Field state = StubServer.class.getDeclaredField("state");
        state.setAccessible(true);
        // While this monitor is held the server cannot answer, so the activity is created and
        // destroyed with its request still pending.
        synchronized (state.get(Backend.server)) {
            Robolectric.buildActivity(MySellActivity.class).setup().pause().stop().destroy();
        }
        // Once the lock is released the reply can be sent. The sleep gives it time to arrive, and
        // idle() then runs its callback against the destroyed activity, which must not throw.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(Activity sell) {
        // The same list lookup as in the first test, used for the second account's sell screen.
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) sell.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    @Test
    public void viewAnOrderFromItsCode() {
        Backend.login("13800000001");
        OrderDetailActivity detail = openDetail("O202612120003");
        assertEquals("顾客申请退款", detail.mItemStatus.getValueText());
        assertEquals("120.0元", detail.mItemActualPrice.getValueText());
        // A height above 1 shows the price row was actually laid out rather than collapsed.
        assertTrue(detail.mItemActualPrice.getHeight() > 1);
        assertEquals("订单金额", ((TextView) detail.mItemActualPrice.findViewById(R.id.tv_field)).getText().toString());
        // mTvNo holds several lines. The order code ends the text, and a refund application time
        // appears within it.
        assertTrue(detail.mTvNo.getText().toString().endsWith("订单编号：O202612120003"));
        assertTrue(detail.mTvNo.getText().toString().contains("申请退款时间："));
        assertEquals("退款详情", detail.mTvThree.getText().toString());
        assertEquals(View.VISIBLE, detail.mTvThree.getVisibility());
    }

    @Test
    public void acceptAnOrder() {
        Backend.login("13800000002");
        OrderDetailActivity detail = openDetail("O202612140007");
        assertEquals("接单", detail.mTvThree.getText().toString());
        // The accept button opens a confirm dialog, and confirm() presses that dialog's confirm
        // button.
        click(detail.mTvThree);
        confirm();
        assertTrue(Backend.idleUntil(() -> "已接单-待服务".equals(detail.mItemStatus.getValueText())));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // The service time limit (3 days) runs from the acceptance.
        assertTrue(detail.mTvEndDes.getText().toString(), detail.mTvEndDes.getText().toString().matches("剩余服务时间(3天|2天23时59分钟) \\(共3天\\)"));
        // The accept button is hidden once the order has been accepted.
        assertEquals(View.GONE, detail.mTvThree.getVisibility());
    }

    @Test
    public void refuseAnOrderWithAReason() {
        Backend.login("13800000002");
        OrderDetailActivity detail = openDetail("O202612140006");
        // The second button opens the refuse screen, which next() builds from the recorded intent.
        click(detail.mTvTwo);
        RefuseOrdersActivity refuse = next(detail, RefuseOrdersActivity.class);
        // Submitting with no reason chosen only shows a prompt; no request is sent.
        click(refuse.mBtSubmit);
        assertEquals("请选择拒绝原因", ShadowToast.getTextOfLatestToast());
        // The fourth reason reveals the other-reason field, and that field must then hold text
        // before a submit is accepted.
        click(refuse.mRb4);
        assertTrue(refuse.mItemOther.getHeight() > 1);
        click(refuse.mBtSubmit);
        assertEquals("请输入其他原因", ShadowToast.getTextOfLatestToast());

        // The first reason needs no text, so this submit goes on to the confirm dialog.
        click(refuse.mRb1);
        click(refuse.mBtSubmit);
        confirm();
        assertTrue(Backend.idleUntil(refuse::isFinishing));
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // Reads the order back from the server to check the state it stored after the refusal.
        assertEquals(240, detailOf("O202612140006").getOrderState());

        // the rejected order was refunded, and its refund details open
        OrderDetailActivity rejected = openDetail("O202612140006");
        assertEquals("退款详情", rejected.mTvThree.getText().toString());
        // The refund details button on the refused order's detail leads to a refund screen whose
        // content then loads.
        click(rejected.mTvThree);
        RefundDetailActivity refund = next(rejected, RefundDetailActivity.class);
        assertTrue(Backend.idleUntil(() -> refund.mLltContent.getChildCount() > 0));
    }

    @Test
    public void deleteAClosedOrder() {
        Backend.login("13800000002");
        OrderDetailActivity detail = openDetail("O202612010008");
        assertEquals("删除", detail.mTvTwo.getText().toString());
        click(detail.mTvTwo);
        confirm();
        assertTrue(Backend.idleUntil(detail::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A new request for the deleted code must fail. Backend.Result records both completion and
        // the failure message.
        Backend.Result<BeanOrderDetail> gone = new Backend.Result<>();
        ApiClient.getInstance().getOrderDetail("O202612010008", gone);
        assertTrue(Backend.idleUntil(() -> gone.done));
        assertEquals("orders not found", gone.failure);
    }

    @Test
    public void changeAnOrdersPrice() {
        Backend.login("13800000002");
        OrderDetailActivity detail = openDetail("O202612140005");
        assertEquals("修改价格", detail.mTvOne.getText().toString());
        // Backend.tap is used instead of click(), and the looper is idled separately further down.
        Backend.tap(detail.mTvOne);
        EditMoneyActivity edit = next(detail, EditMoneyActivity.class);
        assertEquals("80.0元", edit.mItemPrice.getValueText());
        Backend.tap(edit.mBtSubmit);
        shadowOf(Looper.getMainLooper()).idle(); // the button's re-enabling post
        assertEquals("请输入修改价格", ShadowToast.getTextOfLatestToast());

        // The price goes from 80.0 to 72.8, so the difference is 80.0 - 72.8 = 7.2.
        edit.mEtPrice.setText("72.8");
        Backend.tap(edit.mBtSubmit);
        assertTrue(Backend.idleUntil(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(72.8, detailOf("O202612140005").getRealAmount(), 0);
        // The detail that was already open hides the price-change row, while a freshly opened one
        // shows the 7.2 reduction.
        assertEquals(View.GONE, detail.mItemEditPrice.getVisibility());
        assertEquals("- 7.2元", openDetail("O202612140005").mItemEditPrice.getValueText());
    }

    @Test
    public void changeAnOrdersServiceTime() {
        Backend.login("13800000001");
        OrderDetailActivity detail = openDetail("O202612150001");
        assertEquals("修改服务时间", detail.mTvOne.getText().toString());
        assertEquals(View.VISIBLE, detail.mTvOne.getVisibility());
        click(detail.mTvOne);
        EditTimeActivity edit = next(detail, EditTimeActivity.class);
        // The second day button picks tomorrow, which the date check below relies on.
        click(edit.mDay2);
        // Service 501 works 9-17 each day: 10:00 (the third slot) can be chosen, 17:00 can't.
        assertTrue(Backend.idleUntil(() -> edit.mGridView.getChildAt(2) != null && edit.mGridView.getChildAt(2).isEnabled()));
        assertFalse(edit.mGridView.getChildAt(16).isEnabled());
        click(edit.mGridView.getChildAt(2));
        Backend.tap(edit.findViewById(R.id.action_right));
        assertTrue(Backend.idleUntil(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Builds tomorrow's date from the current clock plus 86400000 ms. The stored time is that
        // yyyyMMdd date followed by 100000 for the 10:00 slot.
        String tomorrow = DateFormatter.formatMillis("yyyyMMdd", System.currentTimeMillis() + 86400000L);
        assertEquals(tomorrow + "100000", detailOf("O202612150001").getServiceTime());
        // The change-time button is hidden after a successful change.
        assertEquals(View.GONE, detail.mTvOne.getVisibility());
    }

    @Test
    public void agreeToARefund() {
        Backend.login("13800000002");
        // refundOf opens the refund screen from the detail and waits for the agree button to
        // appear.
        RefundDetailActivity refund = refundOf(openDetail("O202612130009"));
        click(refund.mTvYes);
        // The agree button is hidden once the agreement is submitted.
        assertTrue(Backend.idleUntil(() -> refund.mTvYes.getVisibility() == View.GONE));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(299, detailOf("O202612130009").getOrderState());
    }

    @Test
    public void declineARefundWithAReasonAndAPhoto() throws IOException {
        Backend.login("13800000002");
        RefundDetailActivity refund = refundOf(openDetail("O202612130010"));
        click(refund.mTvNo);
        NoRefundActivity no = next(refund, NoRefundActivity.class);
        // A submit with no reason chosen and one with the other reason but no text are both
        // stopped with a prompt.
        click(no.mBtSubmit);
        assertEquals("请选择理由", ShadowToast.getTextOfLatestToast());
        click(no.findViewById(R.id.rb_other));
        click(no.mBtSubmit);
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());

        // The first preset reason needs no text.
        click(no.mRadioGroup.getChildAt(0));
        // The first grid cell opens the photo picker. Its result is fed back as a "select_result"
        // list holding the single path written by picture().
        click(no.mGridView.getAdapter().getView(0, null, no.mGridView));
        shadowOf(no).receiveResult(shadowOf(no).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        click(no.mBtSubmit);
        assertTrue(Backend.idleUntil(no::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(210, detailOf("O202612130010").getOrderState());
        Backend.Result<BeanRefund> answer = new Backend.Result<>();
        ApiClient.getInstance().getRefund("O202612130010", answer);
        // The stored staff images must be one non-empty entry with no comma, matching the one
        // photo sent; the value itself is the failure message.
        assertTrue(answer.await().getStaffImages(), answer.data.getStaffImages().matches("[^,]+"));
    }

    /** A photo file on the device, as the picker returns it. */
    private static String picture() throws IOException {
        // The file holds a real encoded 40x40 PNG, so any code that decodes or reads it finds
        // valid image data. createTempFile gives a new path on each call.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String tabText(RadioGroup tabs, int i) {
        return ((RadioButton) tabs.getChildAt(i)).getText().toString();
    }

    private static int rows(ListView list) {
        // getCount includes the list's header and footer views, so both are subtracted; a list
        // with no orders gives 0.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Opens the detail as an order message does (the code alone) and waits for it to load. */
    private static OrderDetailActivity openDetail(String code) {
        // A plain host activity lets ActivityNavigator build the same intent an order message
        // would, and its shadow captures that intent for the real detail screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startOrderDetail(from, code);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The detail counts as loaded once mTvNo contains the order code.
        assertTrue(Backend.idleUntil(() -> detail.mTvNo.getText().toString().contains(code)));
        return detail;
    }

    private static RefundDetailActivity refundOf(OrderDetailActivity detail) {
        assertEquals("退款详情", detail.mTvThree.getText().toString());
        click(detail.mTvThree);
        RefundDetailActivity refund = next(detail, RefundDetailActivity.class);
        assertTrue(Backend.idleUntil(() -> refund.mTvYes.getVisibility() == View.VISIBLE));
        return refund;
    }

    /** Starts the screen the activity asked for, with the intent it built. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is checked first, so a button that led elsewhere fails here with a
        // clear message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the app's confirm dialog with its confirm button. */
    private static void confirm() {
        // Takes the most recently shown dialog, so this must be called straight after the click
        // that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.confirm));
    }

    /** Taps a control and lets the main looper run, as the tap's own re-enabling post needs. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BeanOrderDetail detailOf(String code) {
        Backend.Result<BeanOrderDetail> result = new Backend.Result<>();
        ApiClient.getInstance().getOrderDetail(code, result);
        // await() waits for the reply and returns its data, the order as the server now holds it.
        return result.await();
    }
}
