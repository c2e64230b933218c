/*
 * Binds the tab container and the tribute text of MyTeamListActivity, and attaches a click
 * listener to the action_right view. unbind clears the two fields but does not remove the
 * listener.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.CustomFragment;

public class MyTeamListActivity$$ViewBinder<T extends MyTeamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customFragment, "field 'mCustomFragment'");
    target.mCustomFragment = finder.castView(view, R.id.customFragment, "field 'mCustomFragment'");
    view = finder.findRequiredView(source, R.id.tv_tribute, "field 'mTvTribute'");
    target.mTvTribute = finder.castView(view, R.id.tv_tribute, "field 'mTvTribute'");
    // This view is not stored in a field; it is looked up only so a listener can be attached, and
    // a missing view fails the bind.
    view = finder.findRequiredView(source, R.id.action_right, "method 'onClick'");
    // The listener is given both this binder and the target activity.
    view.setOnClickListener(new MyTeamListClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mCustomFragment = null;
    target.mTvTribute = null;
  }
}
