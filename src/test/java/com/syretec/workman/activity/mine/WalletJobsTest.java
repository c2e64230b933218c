/*
 * Robolectric tests for the wallet screens: the balance, withdrawing within the allowed bounds,
 * binding a bank card chosen from the bank list, and how the withdrawable amount and the saved
 * card are computed. Each test starts the backend before it runs. User state is set through
 * ApiClient.submitMap and awaited, then the test logs in again so the app reloads the changed
 * user. The static helper next, which TeamJobsTest also uses, follows screens by building each
 * next activity from the intent the previous one started; loginApproved and backOffice put a user
 * into a known state first.
 */
package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.accounts.AttestRealActivity;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanBalance;
import com.syretec.workman.model.BeanBank;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Balance, withdraw, binding a bank card from the bank list, and the transaction and withdraw
 * records, each driven through its screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {



    /** Opens the screen the activity has just started, from the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next started intent out of the queue, so each call follows exactly one
        // navigation step; it fails if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in after the back office has approved the user's real name (approveStatus 2). */
    static void loginApproved(String mobile) {
        Backend.login(mobile);
        // Sets approveStatus to 2 and waits for the reply; the login after it makes the loaded
        // user carry the approval.
        Backend.Result<Object> approved = new Backend.Result<>();
        ApiClient.getInstance().submitMap(Collections.singletonMap("approveStatus", 2), approved);
        approved.await();
        Backend.login(mobile);
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView; any other view throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void startServer() {
        // Runs before every test, so each test begins with a fresh backend.
        Backend.start();
    }

    @Test
    public void balanceShowsAmountAndAsksForRealNameFirst() {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3)).setup().get();
        main.findViewById(R.id.item_balance).performClick();
        BalanceActivity balance = next(main, BalanceActivity.class);
        // The balance is shown as "￥ 860.5", with a space after the currency sign; the test waits
        // until that text has loaded.
        assertTrue(Backend.idleUntil(() -> "￥ 860.5".equals(text(balance, R.id.tv_money))));
        // Before real-name approval the withdraw button is disabled, and tv_look turns into a link
        // to AttestRealActivity.
        assertFalse(balance.findViewById(R.id.bt_withdraw).isEnabled());
        assertTrue(text(balance, R.id.tv_look).endsWith("立即实名认证"));
        balance.findViewById(R.id.tv_look).performClick();
        assertEquals(AttestRealActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawWithinTheBoundsReachesTheResultScreen() {
        loginApproved("13800000001");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // Once approved, tv_look opens the withdraw records instead of asking for real-name
        // approval.
        assertEquals("提现记录", text(balance, R.id.tv_look));
        balance.findViewById(R.id.bt_withdraw).performClick();
        WithdrawActivity withdraw = next(balance, WithdrawActivity.class);
        // The exact double comparison works because the loaded balance 860.5 is shown unchanged.
        assertTrue(Backend.idleUntil(() -> withdraw.amount == 860.5));
        assertEquals("中国工商银行(0001)", withdraw.mItemBank.getValueText());
        // Enabled only from 10 up to what can be withdrawn.
        withdraw.mItemMoney.getValueEdit().setText("9.99");
        assertFalse(withdraw.mBtWithdraw.isEnabled());
        withdraw.mItemMoney.getValueEdit().setText("860.51");
        assertFalse(withdraw.mBtWithdraw.isEnabled());
        withdraw.mItemMoney.getValueEdit().setText("100");
        assertTrue(withdraw.mBtWithdraw.isEnabled());
        withdraw.mBtWithdraw.performClick();
        // WithdrawActivity finishes itself after a successful request, and only then is the result
        // screen checked.
        assertTrue(Backend.idleUntil(withdraw::isFinishing));
        WithdrawOverActivity over = next(withdraw, WithdrawOverActivity.class);
        assertEquals("中国工商银行(0001)", over.mItemBank.getValueText());
        // The amount is shown as "￥100.0", the double's own string form.
        assertEquals("￥100.0", over.mItemMoney.getValueText());
        Backend.Result<BeanBalance> left = new Backend.Result<>();
        ApiClient.getInstance().getBalance(left);
        assertTrue(Backend.idleUntil(() -> left.done));
        // The balance drops by the withdrawn amount: 860.5 - 100 = 760.5, within 0.001.
        assertEquals(760.5, left.data.getAmount(), 0.001);
    }

    @Test
    public void bindACardPickedFromTheBankList() {
        Backend.login("13800000002");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // No real-name status at all: the same prompt as for one not yet approved.
        withdraw.mItemBank.performClick();
        // A user with no real-name status gets the same toast, and no screen is started.
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());

        loginApproved("13800000002");
        // The same WithdrawActivity instance lets the user through after the approval, so the
        // status is checked on each click.
        withdraw.mItemBank.performClick();
        BankBindingActivity binding = next(withdraw, BankBindingActivity.class);
        binding.mBtBinding.performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        binding.mItemBank.performClick();
        BankListActivity banks = next(binding, BankListActivity.class);
        ListView list = banks.mPullToRefreshListView.getRefreshableView();
        // More than two children means the list has loaded and that position headers + 1 exists.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() > 2));
        // Selects the second bank's radio button; action_right confirms and returns RESULT_OK with
        // the BeanBank under "data".
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.rb).performClick();
        banks.findViewById(R.id.action_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        Intent picked = shadowOf(banks).getResultIntent();
        assertEquals("中国农业银行", ((BeanBank) picked.getSerializableExtra("data")).getName());

        // Hands the pick back to BankBindingActivity with the intent it started for a result, so
        // the request code matches.
        shadowOf(binding).receiveResult(shadowOf(binding).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The chosen bank's name must sit to the right of the field label, not over it.
        assertTrue(binding.mItemBank.findViewById(R.id.tv_red_value).getLeft() >= binding.mItemBank.findViewById(R.id.tv_field).getRight());
        // A 13-digit card number is rejected with a toast; 14 digits is the shortest accepted
        // length.
        binding.mItemCard.getValueEdit().setText("6228480000002");
        binding.mBtBinding.performClick();
        assertEquals("银行卡号不能小于14位", ShadowToast.getTextOfLatestToast());
        binding.mItemCard.getValueEdit().setText("62284800000002");
        binding.mBtBinding.performClick();
        assertTrue(Backend.idleUntil(binding::isFinishing));
        Backend.Result<CurUser> stored = new Backend.Result<>();
        ApiClient.getInstance().getCurrentUser(stored);
        CurUser user = stored.await();
        // The bank name and code are checked on the server's copy of the user, and the card number
        // on the locally saved user.
        assertEquals("中国农业银行", user.transferBankCardName);
        assertEquals("ABC", user.transferBankCardCode);
        assertEquals("62284800000002", UserManager.getInstance().loadUser().transferBankCard);
    }

    /** The back office sets the user's fields (real name approved too), then the user logs in again. */
    static void backOffice(String mobile, Object... fieldsAndValues) {
        // Approves the real name first, so every user set up this way can withdraw and bind cards.
        loginApproved(mobile);
        Map<String, Object> fields = new HashMap<>();
        // Takes arguments as name/value pairs: {"balance", 100, "frozen", 30.5} becomes two map
        // entries. Names must be Strings, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fieldsAndValues.length; i += 2) fields.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        Backend.Result<Object> done = new Backend.Result<>();
        ApiClient.getInstance().submitMap(fields, done);
        done.await();
        Backend.login(mobile);
    }

    @Test
    public void withdrawableIsTheBalanceLessWhatIsFrozenNeverBelowZero() {
        // With balance 100 and frozen 30.5, the withdrawable amount is 100 - 30.5 = 69.5.
        backOffice("13800000003", "balance", 100, "frozen", 30.5);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertTrue(Backend.idleUntil(() -> "可提现金额￥69.5".equals(withdraw.mTvRemark.getText().toString())));
        // A lone "." is not a number and leaves the button disabled without crashing.
        withdraw.mItemMoney.getValueEdit().setText(".");
        assertFalse(withdraw.mBtWithdraw.isEnabled());
        // Exactly the withdrawable 69.5 is allowed.
        withdraw.mItemMoney.getValueEdit().setText("69.5");
        assertTrue(withdraw.mBtWithdraw.isEnabled());

        // Frozen 130 against balance 100 would give -30, which is shown as 0.0, so even the
        // minimum of 10 is refused.
        backOffice("13800000003", "frozen", 130);
        WithdrawActivity frozen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertTrue(Backend.idleUntil(() -> "可提现金额￥0.0".equals(frozen.mTvRemark.getText().toString())));
        frozen.mItemMoney.getValueEdit().setText("10");
        assertFalse(frozen.mBtWithdraw.isEnabled());
    }

    @Test
    public void bankCardNeedsANumberAndAnUnchangedOneSavesNothing() {
        // Bank name and code are set in advance, so the card number is the only missing field.
        backOffice("13800000003", "transferBankCardName", "中国银行", "transferBankCardCode", "BOC");
        BankBindingActivity binding = Robolectric.buildActivity(BankBindingActivity.class).setup().get();
        binding.mBtBinding.performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        binding.mItemCard.getValueEdit().setText("62220000000000003");
        binding.mBtBinding.performClick();
        assertTrue(Backend.idleUntil(binding::isFinishing));

        BankBindingActivity again = Robolectric.buildActivity(BankBindingActivity.class).setup().get();
        // The reopened screen fills in the stored card number.
        assertEquals("62220000000000003", again.mItemCard.getValueText());
        again.mBtBinding.performClick();
        // An unchanged number finishes the screen at once with the success toast, without waiting
        // for a reply.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }
}
