/*
 * Wires MyPhotoActivity's title bar, photo grid and count label from the inflated layout into its
 * fields, and clears them again on unbind.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class MyPhotoActivity$$ViewBinder<T extends MyPhotoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the quoted field description if the id is absent, and
        // castView converts the found view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views.
        target.mTitleBar = null;
        target.mGridView = null;
        target.mTvNum = null;
    }
}
