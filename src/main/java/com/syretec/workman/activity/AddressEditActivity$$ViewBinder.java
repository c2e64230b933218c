/*
 * Looks up the title bar, city, street, detail and delete views of an AddressEditActivity by id
 * and stores them in its fields. It also attaches click listeners to the street row, the delete
 * row and the back view. Unbind clears the five stored fields. Each lookup names the field or
 * method it serves.
 */
package com.syretec.workman.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.item_city, "field 'itemCity'");
    target.itemCity = finder.castView(view, R.id.item_city, "field 'itemCity'");
    view = finder.findRequiredView(source, R.id.item_street, "field 'itemArea' and method 'onClick'");
    target.itemArea = finder.castView(view, R.id.item_street, "field 'itemArea'");
    view.setOnClickListener(new AddressEditFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.item_profile, "field 'itemAddress'");
    target.itemAddress = finder.castView(view, R.id.item_profile, "field 'itemAddress'");
    view = finder.findRequiredView(source, R.id.llt_del, "field 'lltDel' and method 'onClick'");
    target.lltDel = finder.castView(view, R.id.llt_del, "field 'lltDel'");
    view.setOnClickListener(new AddressEditSecondClickListener(this, target));
    // The back view gets a listener but no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new AddressEditThirdClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.itemCity = null;
    target.itemArea = null;
    target.itemAddress = null;
    target.lltDel = null;
  }
}
