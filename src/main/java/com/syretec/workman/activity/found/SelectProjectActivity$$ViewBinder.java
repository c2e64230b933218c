/*
 * ButterKnife view binder for SelectProjectActivity. bind looks up each of the seven views by id
 * in source, casts it to the type of its target field and assigns it. findRequiredView reports the
 * described field when an id is missing from the layout. unbind sets all seven fields back to
 * null.
 */
package com.syretec.workman.activity.found;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class SelectProjectActivity$$ViewBinder<T extends SelectProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // None of these views gets a listener here. SelectProjectActivity attaches its own click
        // listeners and the loading listener in initViews.
        target.mTvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'");
        target.mBtNext = finder.castView((View) finder.findRequiredView(source, R.id.bt_next, "field 'mBtNext'"), R.id.bt_next, "field 'mBtNext'");
        target.mTvRelease = finder.castView((View) finder.findRequiredView(source, R.id.tv_release, "field 'mTvRelease'"), R.id.tv_release, "field 'mTvRelease'");
        target.mLltHav = finder.castView((View) finder.findRequiredView(source, R.id.llt_hav, "field 'mLltHav'"), R.id.llt_hav, "field 'mLltHav'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.mLltEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llt_empty, "field 'mLltEmpty'"), R.id.llt_empty, "field 'mLltEmpty'");
        target.mLltLoading = finder.castView((View) finder.findRequiredView(source, R.id.llt_loading, "field 'mLltLoading'"), R.id.llt_loading, "field 'mLltLoading'");
    }

    /**
     * After unbind, any late network callback that touches mRecyclerView or mTvNumber would find
     * null fields.
     */
    @Override
    public void unbind(T target) {
        target.mTvNumber = null;
        target.mBtNext = null;
        target.mTvRelease = null;
        target.mLltHav = null;
        target.mRecyclerView = null;
        target.mLltEmpty = null;
        target.mLltLoading = null;
    }
}
