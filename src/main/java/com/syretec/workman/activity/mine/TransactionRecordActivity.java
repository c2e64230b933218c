/*
 * Transaction record screen with three pages, each a BalanceLogFragment with its own "type"
 * argument, hosted in a CustomFragment whose tab strip is hidden. A RadioGroup takes the place of
 * the tabs. The radio check listener and the page change listener are both given this activity.
 * The adapter stores each fragment it creates and never destroys pages, so each page's fragment is
 * built once and then kept.
 */
package com.syretec.workman.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragmentActivity;
import com.syretec.workman.adapter.TitledFragmentPagerAdapter;
import com.syretec.workman.custom.CustomFragment;
import com.syretec.workman.custom.TitleBar;

/**
 * 类描述: 交易记录
 */
public class TransactionRecordActivity extends BaseFragmentActivity {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.rg_tabs)
    RadioGroup mRgTabs;
    @Bind(R.id.customFragment)
    CustomFragment mCustomFragment;
    @Bind(R.id.rb1)
    RadioButton mRb1;
    @Bind(R.id.rb2)
    RadioButton mRb2;
    @Bind(R.id.rb3)
    RadioButton mRb3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transaction_record);
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        mRgTabs.setOnCheckedChangeListener(new TransactionTabCheckListener(this));
        // Hides CustomFragment's own tabs, which leaves rg_tabs as the visible tab row.
        mCustomFragment.setTabsVisibility(View.GONE);
        mCustomFragment.setAdapter(new TransactionPagerAdapter(getSupportFragmentManager()));
        mCustomFragment.getTabStrip().setOnPageChangeListener(new TransactionPageChangeListener(this));
    }

    public class TransactionPagerAdapter extends TitledFragmentPagerAdapter {

        public TransactionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public String[] getTitles() {
            // Three empty titles, one for each position that getFragment handles.
            return new String[]{"", "", ""};
        }

        /**
         * Each page's fragment is cached here, so it is built and given its arguments only once.
         */
        private BalanceLogFragment inFragment;
        private BalanceLogFragment outFragment;
        private BalanceLogFragment allFragment;

        @Override
        public Fragment getFragment(int position) {
            BalanceLogFragment result = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("type", 0);
                    // Later calls reuse the stored fragment, so its arguments stay those of the
                    // first Bundle.
                    if (allFragment == null) {
                        allFragment = new BalanceLogFragment();
                        allFragment.setArguments(bundle);
                    }
                    result = allFragment;
                    break;
                case 1:
                    bundle.putInt("type", 1);
                    if (inFragment == null) {
                        inFragment = new BalanceLogFragment();
                        inFragment.setArguments(bundle);
                    }
                    result = inFragment;
                    break;
                case 2:
                    bundle.putInt("type", -1);
                    if (outFragment == null) {
                        outFragment = new BalanceLogFragment();
                        outFragment.setArguments(bundle);
                    }
                    result = outFragment;
                    break;
            }
            return result;
        }

        /**
         * Overridden without calling super. A page that moves out of range is left as it is, and
         * its cached fragment keeps its state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留已创建的 Fragment
        }
    }

}
