package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.mine.SettingActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.model.BeanCity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The address list (managing it from the settings, choosing one for a service), adding, editing
 * and deleting an address, and searching its street or place.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {



    /**
     * Takes the started intent off the shadow's queue, so the next call sees a later one. It
     * checks the intent names the expected class, then builds that screen through its whole
     * lifecycle with the intent, so the extras arrive. If nothing was started, the intent is null
     * and getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row labels the list shows. */
    static String rows(AddressActivity list) {
        StringBuilder out = new StringBuilder();
        // Only row views that are laid out are counted. Each label is followed by '|', so an empty
        // list gives "" and two rows give "a|b|".
        for (int i = 0; i < list.rlvList.getChildCount(); i++) {
            out.append(((TextView) list.rlvList.getChildAt(i).findViewById(R.id.radioButton)).getText()).append('|');
        }
        return out.toString();
    }

    static void confirmDialog() {
        // Must come after the tap that opens the dialog; it clicks the confirm button of whichever
        // dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Passes the edit screen's result back to the list, as the system does when it closes. */
    static void returnTo(AddressActivity list, AddressEditActivity edit) {
        // The edit screen finishes only once the backend has answered its save or delete, so this
        // waits for that first.
        assertTrue(Backend.idleUntil(edit::isFinishing));
        ShadowActivity shadow = shadowOf(edit);
        // Consumes the list's request for a result, which the callers only peeked at, so the
        // result goes to the request the list made.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
        // The condition never holds, so the looper runs the full five seconds and the list's
        // reload has time to arrive.
        Backend.idleUntil(() -> false);
    }

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        Backend.login("13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_address).performClick();
        AddressActivity list = next(settings, AddressActivity.class);

        list.findViewById(R.id.llt_add).performClick();
        // The intent is peeked, not taken, so the request stays queued for returnTo to answer.
        Intent addIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, addIntent).setup().get();
        add.itemCity.performClick();
        BeanCity city = new BeanCity();
        city.setCityName("广州市");
        // Answers the city picker's request directly, with a BeanCity under "data".
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", city));
        add.findViewById(R.id.action_right).performClick();
        // Saving with a city but no street is refused with this toast.
        assertEquals("请输入小区或街道名", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.item_street).performClick();
        // The street comes back as a plain string under "value".
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("value", "天河路"));
        add.itemAddress.getValueEdit().setText("1号");
        add.findViewById(R.id.action_right).performClick();
        returnTo(list, add);
        // The row label joins city, street and detail: "广州市" + "天河路" + "1号".
        assertEquals("广州市天河路1号|", rows(list));

        list.rlvList.getChildAt(0).findViewById(R.id.edit).performClick();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        edit.itemAddress.getValueEdit().setText("2号");
        edit.findViewById(R.id.action_right).performClick();
        returnTo(list, edit);
        assertEquals("广州市天河路2号|", rows(list));

        list.rlvList.getChildAt(0).findViewById(R.id.edit).performClick();
        edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        // Deleting from the edit screen asks for confirmation first. Only after confirming does
        // the screen finish with its result.
        edit.findViewById(R.id.llt_del).performClick();
        confirmDialog();
        returnTo(list, edit);
        assertEquals("", rows(list));
        Backend.Result<List<BeanAddress>> left = new Backend.Result<>();
        // The list being empty on screen is checked against the server too, so the delete really
        // happened there.
        ApiClient.getInstance().getAddressList(left);
        assertEquals(0, left.await().size());
    }

    @Test
    public void chooseAnAddressAndDeleteOneFromTheList() {
        Backend.login("13800000003");
        for (String street : new String[]{"一路", "二路"}) {
            Backend.Result<BeanAddress> added = new Backend.Result<>();
            // The addresses are created through ApiClient, bypassing the screens. Awaiting each
            // call means both exist, in this order, before the list loads.
            ApiClient.getInstance().addAddress("深圳市", street, "8号", added);
            added.await();
        }
        // As the release screen asks for a service address: the city and select mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("value", "深圳市").putExtra("type", true);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        assertTrue(Backend.idleUntil(() -> rows(list).equals("深圳市一路8号|深圳市二路8号|")));
        // In select mode, confirming with no row chosen is refused with this toast.
        list.findViewById(R.id.action_right).performClick();
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());

        // The row's own delete control removes the address from the list without opening the edit
        // screen.
        list.rlvList.getChildAt(0).findViewById(R.id.tv_del).performClick();
        confirmDialog();
        assertTrue(Backend.idleUntil(() -> rows(list).equals("深圳市二路8号|")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        list.rlvList.getChildAt(0).findViewById(R.id.radioButton).performClick();
        list.findViewById(R.id.action_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The chosen BeanAddress comes back under "data". Its area is the street passed as the
        // second argument of addAddress.
        assertEquals("二路", ((BeanAddress) shadowOf(list).getResultIntent().getSerializableExtra("data")).area);
    }

    /** The place names the search list shows (footer left out). */
    static String places(AddressSearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.search_result_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView site = (TextView) list.getChildAt(i).findViewById(R.id.site);
            // Footer views have no R.id.site, and that is how they are left out.
            if (site != null) out.append(site.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void searchAStreetInTheCityAndKeepItInTheHistory() {
        Backend.login("13800000002");
        // As the release screen's address list adds one for its city.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("extra", 0).putExtra("value", "广州市");
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        add.findViewById(R.id.item_street).performClick();
        // Peeked so that the same intent can reopen the search screen later, and the request stays
        // queued for the receiveResult below.
        Intent searchIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, searchIntent).setup().get();
        assertEquals("暂无历史记录", search.clearButton.getText().toString());
        // With no history yet, the button shows that text and is disabled.
        assertTrue(!search.clearButton.isEnabled());
        EditText input = (EditText) search.findViewById(R.id.input);
        input.setText("无此地");
        // A query with no match: once the progress bar is gone, no places are shown.
        assertTrue(Backend.idleUntil(() -> search.progressBar.getVisibility() == View.GONE));
        assertEquals("", places(search));
        input.setText("广州");
        assertTrue(Backend.idleUntil(() -> places(search).equals("广州塔|广州南站|")));
        ListView list = (ListView) search.findViewById(R.id.search_result_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("广州塔", shadowOf(search).getResultIntent().getStringExtra("value"));
        // Hands the search screen's result to the edit screen, which puts the place into itemArea.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("广州塔", add.itemArea.getFieldText());
        add.findViewById(R.id.action_right).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // Leaving with unsaved input asks for confirmation instead of closing.
        add.onBackPressed();
        assertEquals("确定要退出编辑吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        AddressSearchActivity again = Robolectric.buildActivity(AddressSearchActivity.class, searchIntent).setup().get();
        // Reopened with the same intent, the search shows its history, which now holds the chosen
        // place.
        assertTrue(Backend.idleUntil(() -> places(again).equals("广州塔|")));
        again.clearButton.performClick();
        assertTrue(Backend.idleUntil(() -> places(again).isEmpty()));
        assertEquals("暂无历史记录", again.clearButton.getText().toString());
    }
}
