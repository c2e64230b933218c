/*
 * Binds the edit time activity's title bar, time grid, seven day radio buttons and their radio
 * group by resource id. It also installs a click listener on the right-hand title action that
 * takes this binder and the activity. unbind nulls the ten bound fields.
 */
package com.syretec.workman.activity.service;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class EditTimeActivity$$ViewBinder<T extends EditTimeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails through the finder with the quoted description when the id is absent
        // from the source, so every view listed here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = (GridView) finder.castView(view, R.id.gridView, "field 'mGridView'");
        // day_1 through day_7 map one to one onto mDay1 through mDay7, but the activity reaches
        // the day buttons through the group's children, so the layout order matters there.
        view = (View) finder.findRequiredView(source, R.id.day_1, "field 'mDay1'");
        target.mDay1 = (RadioButton) finder.castView(view, R.id.day_1, "field 'mDay1'");
        view = (View) finder.findRequiredView(source, R.id.day_2, "field 'mDay2'");
        target.mDay2 = (RadioButton) finder.castView(view, R.id.day_2, "field 'mDay2'");
        view = (View) finder.findRequiredView(source, R.id.day_3, "field 'mDay3'");
        target.mDay3 = (RadioButton) finder.castView(view, R.id.day_3, "field 'mDay3'");
        view = (View) finder.findRequiredView(source, R.id.day_4, "field 'mDay4'");
        target.mDay4 = (RadioButton) finder.castView(view, R.id.day_4, "field 'mDay4'");
        view = (View) finder.findRequiredView(source, R.id.day_5, "field 'mDay5'");
        target.mDay5 = (RadioButton) finder.castView(view, R.id.day_5, "field 'mDay5'");
        view = (View) finder.findRequiredView(source, R.id.day_6, "field 'mDay6'");
        target.mDay6 = (RadioButton) finder.castView(view, R.id.day_6, "field 'mDay6'");
        view = (View) finder.findRequiredView(source, R.id.day_7, "field 'mDay7'");
        target.mDay7 = (RadioButton) finder.castView(view, R.id.day_7, "field 'mDay7'");
        view = (View) finder.findRequiredView(source, R.id.week, "field 'mWeek'");
        target.mWeek = (RadioGroup) finder.castView(view, R.id.week, "field 'mWeek'");
        // The action view is not kept in a field and only receives the listener, so unbind has
        // nothing to clear for it and the listener stays attached.
        view = (View) finder.findRequiredView(source, R.id.action_right, "method 'onClick'");
        view.setOnClickListener(new EditTimeClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mGridView = null;
        target.mDay1 = null;
        target.mDay2 = null;
        target.mDay3 = null;
        target.mDay4 = null;
        target.mDay5 = null;
        target.mDay6 = null;
        target.mDay7 = null;
        target.mWeek = null;
    }

}
