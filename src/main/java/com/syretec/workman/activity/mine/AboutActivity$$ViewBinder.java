/*
 * Connects AboutActivity's layout to its fields through ButterKnife. bind finds each required view
 * by id and casts it to the field's type. It also attaches a separate listener object to each of
 * the three list items. unbind nulls the four fields after the views are released.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItem;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description if an id is missing from the layout, and
     * castView fails if the view is not of the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
        // The view variable is reused for each item, so every item has its listener attached right
        // after its field is assigned.
        View view = (View) finder.findRequiredView(source, R.id.item_protocol, "field 'mItemProtocol' and method 'onClick'");
        target.mItemProtocol = (UserInfoItem) finder.castView(view, R.id.item_protocol, "field 'mItemProtocol'");
        view.setOnClickListener(new AboutActivityClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.item_vote, "field 'mItemVote' and method 'onClick'");
        target.mItemVote = (UserInfoItem) finder.castView(view, R.id.item_vote, "field 'mItemVote'");
        view.setOnClickListener(new AboutBinderClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.item_version, "field 'mItemVersion' and method 'onClick'");
        target.mItemVersion = (UserInfoItem) finder.castView(view, R.id.item_version, "field 'mItemVersion'");
        view.setOnClickListener(new AboutClickListener2(this, target));
    }

    /**
     * Only the field references are cleared here. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTvVersion = null;
        target.mItemProtocol = null;
        target.mItemVote = null;
        target.mItemVersion = null;
    }
}
