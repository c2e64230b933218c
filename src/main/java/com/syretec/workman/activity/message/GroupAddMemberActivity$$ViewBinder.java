/*
 * Connects GroupAddMemberActivity's five view fields to its layout and routes taps on the select
 * and confirm labels to two listener objects that hold the activity.
 */
package com.syretec.workman.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class GroupAddMemberActivity$$ViewBinder<T extends GroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required view is looked up by id and cast to the field's type; the lookup fails
        // with the quoted description when the view is missing.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
        target.mPullToRefreshListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'"), R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
        View view;
        // The select and confirm views are looked up once and used for both the field and the
        // click listener, so the description names both.
        view = (View) finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onClick'");
        target.mTvSelect = (TextView) finder.castView((View) view, R.id.tv_select, "field 'mTvSelect'");
        ((View) view).setOnClickListener(new GroupAddMemberFirstClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = (TextView) finder.castView((View) view, R.id.tv_confirm, "field 'mTvConfirm'");
        ((View) view).setOnClickListener(new GroupAddMemberSecondClickListener(this, target));
        target.mLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout6, "field 'mLinearLayout'"), R.id.linearLayout6, "field 'mLinearLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the five fields; the click listeners stay on their views.
        target.mTitleBar = null;
        target.mPullToRefreshListView = null;
        target.mTvSelect = null;
        target.mTvConfirm = null;
        target.mLinearLayout = null;
    }
}
