/*
 * Connects BDLocationActivity's seven view fields to the views in its layout and releases them
 * again. bind must run after the layout is set, because each lookup searches the source. unbind
 * clears the same seven fields so the activity no longer holds its views.
 */
package com.syretec.workman.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class BDLocationActivity$$ViewBinder<T extends BDLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line looks up a required view by id and casts it to the field's type before
        // assigning it. The lookup fails with the quoted field description when the view is
        // missing.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'"), R.id.bmapView, "field 'mMapView'");
        target.mLocateProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.locate_progress, "field 'mLocateProgress'"), R.id.locate_progress, "field 'mLocateProgress'");
        target.mLocate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.locate, "field 'mLocate'"), R.id.locate, "field 'mLocate'");
        target.mRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb, "field 'mRb'"), R.id.rb, "field 'mRb'");
        target.mCenterPoint = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.center_point, "field 'mCenterPoint'"), R.id.center_point, "field 'mCenterPoint'");
        target.mFltLocate = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flt_locate, "field 'mFltLocate'"), R.id.flt_locate, "field 'mFltLocate'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, in the same order.
        target.mTitleBar = null;
        target.mMapView = null;
        target.mLocateProgress = null;
        target.mLocate = null;
        target.mRb = null;
        target.mCenterPoint = null;
        target.mFltLocate = null;
    }
}
