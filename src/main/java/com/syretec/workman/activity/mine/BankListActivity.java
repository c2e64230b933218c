/*
 * Lets the user pick one bank and returns it to the caller. The bank list is requested once, with
 * pull-to-refresh turned off. When results arrive, each bank whose name equals the caller's
 * "value" extra is marked as checked. The title bar's OK button returns the first checked bank
 * with RESULT_OK.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.BankAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanBank;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

public class BankListActivity extends BaseListActivity<BeanBank> implements View.OnClickListener {
    /**
     * This is the bank name the caller showed. It can be null if the extra is missing, and then
     * nothing is pre-checked.
     */
    private String mLastValue;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        ButterKnife.bind(this);
        this.mLastValue = getIntent().getStringExtra("value");
        initTitleAndList();
        loadBankList();
    }

    private void loadBankList() {
        ApiClient.getInstance().getBankList(new BankListCallback(this));
    }

    @Override
    public void handleListResult(List bodyList) {
        // The superclass fills dataList first, so the check marks are applied to the new items.
        super.handleListResult(bodyList);
        for (BeanBank item : this.dataList) {
            boolean z;
            // Equality is tested on the item's name. If several banks share that name, all of them
            // are marked, and OK later returns the first.
            if (item.getName().equals(this.mLastValue)) {
                z = true;
            } else {
                z = false;
            }
            item.setCheck(z);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void initTitleAndList() {
        this.mTitleBar.setTitle(R.string.title_bar_bank_list);
        this.mTitleBar.setRightBtnName(R.string.app_ok);
        this.mTitleBar.setRightBtnVisibility(0);
        this.mTitleBar.setRightBtnClickListener(this);
        this.adapter = new BankAdapter(this, this.dataList);
        this.mPullToRefreshListView.setAdapter(this.adapter);
        // With the mode DISABLED, the user cannot pull to reload the list.
        this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The empty layout shows loading until the result or a failure changes it.
        this.emptyLayout = new EmptyLayout(this, this.mPullToRefreshListView.getRefreshableView());
        this.emptyLayout.showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right:
                BeanBank selectedItem = null;
                // Only the first checked item is used, so any later checked items are ignored.
                for (BeanBank item : this.dataList) {
                    if (item.isCheck()) {
                        selectedItem = item;
                        break;
                    }
                }
                if (selectedItem == null) {
                    ToastUtil.showLong("请选择银行");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("data", selectedItem);
                // -1 is RESULT_OK, which BankBindingActivity requires before it reads the "data"
                // extra.
                setResult(-1, data);
                finish();
                return;
            default:
                return;
        }
    }
}
