/*
 * Used by ButterKnife for ChildViewHolder: bind finds the required R.id.name view in the item view
 * and casts it into mTextView, and unbind clears that field. Because the lookup is required, a
 * layout without R.id.name fails at bind time.
 */
package com.syretec.workman.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class ReleaseAdapter$ChildViewAdapter$ChildViewHolder$$ViewBinder<T extends ReleaseAdapter.ChildViewAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.name, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
