/*
 * Binds BankListActivity's title bar and pull-to-refresh list through ButterKnife, and attaches no
 * listeners.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups are required, so a layout missing either id fails while binding.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
        target.mPullToRefreshListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'"), R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    }

    /**
     * Only the two fields are cleared, and the activity's adapter and empty layout are left
     * untouched.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mPullToRefreshListView = null;
    }
}
