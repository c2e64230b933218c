/*
 * ButterKnife view binder for RecommendProjectActivity. bind finds each view by its id in source,
 * casts it to the type of the target field and assigns it. The description strings name the field
 * in the error that findRequiredView raises when an id is missing from the layout. unbind clears
 * the same six fields so the activity no longer holds the views.
 */
package com.syretec.workman.activity.found;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class RecommendProjectActivity$$ViewBinder<T extends RecommendProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mImg = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mImg'"), R.id.img, "field 'mImg'");
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"), R.id.tv_type, "field 'mTvType'");
        target.mBtvPrice = finder.castView((View) finder.findRequiredView(source, R.id.btv_price, "field 'mBtvPrice'"), R.id.btv_price, "field 'mBtvPrice'");
        target.mItemMsg = finder.castView((View) finder.findRequiredView(source, R.id.item_msg, "field 'mItemMsg'"), R.id.item_msg, "field 'mItemMsg'");
        View view;
        // The submit button is kept in a local variable because the same view also receives a
        // RecommendProjectClickListener, which forwards its clicks to the activity's OnClick
        // method.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'OnClick'");
        target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view.setOnClickListener(new RecommendProjectClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvType = null;
        target.mBtvPrice = null;
        target.mItemMsg = null;
        target.mBtSubmit = null;
    }
}
