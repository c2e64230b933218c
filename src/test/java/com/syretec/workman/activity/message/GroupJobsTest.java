package com.syretec.workman.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanGroupMember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Group jobs against the backend stand-in: the owner adds team members, removes one and edits the
 * group's description.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void ownerAddsTeamMembers() {
        Backend.login("13800000001");
        BeanGroupInfo group = call(cb -> ApiClient.getInstance().createGroup("工队", cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAddMemberActivity.class).putExtra("data", group);
        GroupAddMemberActivity activity = Robolectric.buildActivity(GroupAddMemberActivity.class, intent).setup().get();
        waitFor(() -> activity.dataList.size() == 2);

        activity.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);

        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals(3, members(group).size());
        call(cb -> ApiClient.getInstance().requestById(group.getId(), cb)); // dismissed: the run's other tests need this owner without a group
    }

    @Test
    public void ownerRemovesAMember() {
        String member = "d4e5f60718293a4b5c6d7e8f90a1b2c3";
        Backend.login("13900000001");
        BeanGroupInfo group = call(cb -> ApiClient.getInstance().createGroup("工队", cb));
        call(cb -> ApiClient.getInstance().addGroupMembers("" + group.getId(), new ArrayList<>(Arrays.asList(member)), cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class).putExtra("data", group);
        GroupMemberActivity activity = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        waitFor(() -> activity.dataList.size() == 2);

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        int row = activity.dataList.get(0).getUserId().equals(member) ? 0 : 1;
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> activity.dataList.size() == 1);

        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, members(group).size());
    }

    @Test
    public void ownerEditsTheDescription() {
        Backend.login("13900000002");
        BeanGroupInfo group = call(cb -> ApiClient.getInstance().createGroup("工队", cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoEditActivity.class)
                .putExtra("data", group).putExtra("type", GroupInfoEditActivity.EDIT_TYPE_DESCRIPTION);
        GroupInfoEditActivity activity = Robolectric.buildActivity(GroupInfoEditActivity.class, intent).setup().get();
        UserInfoItemEdit description = (UserInfoItemEdit) activity.findViewById(R.id.item_des);

        description.setValueText("只做水电");
        activity.findViewById(R.id.action_right).performClick();
        assertEquals("群简介不能少于15字", ShadowToast.getTextOfLatestToast());

        description.setValueText("水电安装与维修，十年经验，随叫随到，价格公道");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action_right).performClick();
        waitFor(activity::isFinishing);
        BeanGroupInfo saved = call(cb -> ApiClient.getInstance().getGroupDetail("" + group.getId(), cb));
        assertEquals("水电安装与维修，十年经验，随叫随到，价格公道", saved.getContent());
    }

    private List<BeanGroupMember> members(BeanGroupInfo group) {
        return call(cb -> ApiClient.getInstance().getGroupMembers(group.getId(), 0, 50, cb));
    }

    /** Runs a request and returns its data, failing on a server error. */
    private static <T> T call(Consumer<RequestCallback2<T>> request) {
        Backend.Result<T> result = new Backend.Result<>();
        request.accept(result);
        return result.await();
    }

    private static void waitFor(BooleanSupplier done) {
        assertTrue(Backend.idleUntil(done));
    }
}
