/*
 * Checks the two record screens reached from the balance screen, with a wallet that has one
 * withdrawal. balanceAfterWithdrawal logs in the approved account from WalletJobsTest, withdraws
 * 100 through the API and opens BalanceActivity. Each test then clicks through with
 * WalletJobsTest.next and waits with Backend.idleUntil until rows are laid out. rows flattens the
 * visible data rows into one string so a whole page is compared at once, and page picks the
 * transaction list of one direction.
 */
package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The transaction records by direction and the withdraw records with their detail, after one
 * withdrawal of 100 from a balance that has one order income of 250.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {



    /**
     * Needs the backend that startServer starts. The balance screen is built only after the
     * withdrawal has been answered, so its first load already includes it.
     */
    static BalanceActivity balanceAfterWithdrawal() {
        WalletJobsTest.loginApproved("13800000001");
        Backend.Result<Object> done = new Backend.Result<>();
        // The Result is awaited so the withdrawal is recorded before any screen reads the records.
        ApiClient.getInstance().withdraw(100, done);
        done.await();
        return Robolectric.buildActivity(BalanceActivity.class).setup().get();
    }

    /** The rows the list shows once it has loaded (a row's text views joined). */
    static String rows(ListView list, int... ids) {
        // Each row adds each id's text and a space, then a bar: two rows read with tv_type and
        // tv_amount give "A x |B y |". An empty string means that no data rows are laid out yet.
        StringBuilder out = new StringBuilder();
        // Only laid-out children between the header and footer counts are read, so rows scrolled
        // off screen are not included.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount() - list.getFooterViewsCount(); i++) {
            for (int id : ids) out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(' ');
            out.append('|');
        }
        return out.toString();
    }

    /**
     * Returns the list of the page whose type argument matches. The tests show 0 listing both
     * directions, 1 listing income only and -1 listing withdrawals.
     */
    static ListView page(TransactionRecordActivity records, int type) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Each fragment is expected to carry arguments with a type; one without arguments
            // makes getArguments return null and throws here.
            if (f.getArguments().getInt("type") == type) return ((BalanceLogFragment) f).listView.getRefreshableView();
        }
        throw new AssertionError("no page " + type);
    }

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void transactionRecordsByDirection() {
        BalanceActivity balance = balanceAfterWithdrawal();
        balance.findViewById(R.id.action_right).performClick();
        TransactionRecordActivity records = WalletJobsTest.next(balance, TransactionRecordActivity.class);
        // Newest first; the other test of this class may have withdrawn once more.
        Backend.idleUntil(() -> rows(page(records, 0), R.id.tv_type).endsWith("订单收入 |"));
        // The regex needs one or more withdrawal rows followed by exactly one income row at the
        // end, newest first.
        assertTrue(rows(page(records, 0), R.id.tv_type), rows(page(records, 0), R.id.tv_type).matches("(提现 \\|)+订单收入 \\|"));
        // mRb2 opens the type 1 page, whose only row must be the 250 income, formatted with two
        // decimals.
        records.mRb2.performClick();
        Backend.idleUntil(() -> !rows(page(records, 1), R.id.tv_type).isEmpty());
        assertEquals("订单收入 ￥250.00 |", rows(page(records, 1), R.id.tv_type, R.id.tv_amount));
        // mRb3 opens the type -1 page; startsWith checks only the newest withdrawal, shown as a
        // negative amount.
        records.mRb3.performClick();
        Backend.idleUntil(() -> !rows(page(records, -1), R.id.tv_type).isEmpty());
        assertTrue(rows(page(records, -1), R.id.tv_type, R.id.tv_amount).startsWith("提现 ￥-100.00 |"));
    }

    @Test
    public void withdrawRecordsAndTheirDetail() {
        BalanceActivity balance = balanceAfterWithdrawal();
        balance.findViewById(R.id.tv_look).performClick();
        WithdrawRecordActivity records = WalletJobsTest.next(balance, WithdrawRecordActivity.class);
        ListView list = records.mPullToRefreshListView.getRefreshableView();
        Backend.idleUntil(() -> !rows(list, R.id.tv_amount).isEmpty());
        // The first row is the newest withdrawal: its amount, its pending status and the bank with
        // its last four digits in brackets.
        assertTrue(rows(list, R.id.tv_amount, R.id.tv_status, R.id.tv_bank).startsWith("￥100.00 提现申请中 中国工商银行(0001) |"));
        int row = list.getHeaderViewsCount();
        // The position includes the header offset, as the list counts it, so the click opens the
        // first data row's detail.
        list.performItemClick(list.getChildAt(row), row, 0);
        WithdrawRecordDetailActivity detail = WalletJobsTest.next(records, WithdrawRecordDetailActivity.class);
        // The detail screen repeats the row's status and amount for the same withdrawal.
        assertEquals("提现申请中", detail.mTvStatus.getText().toString());
        assertEquals("￥100.00", detail.mItemMoney.getValueText());
    }
}
