/*
 * Binds WebViewActivity's seven annotated views (web view, progress bar, title and four buttons)
 * to the views with matching ids in source, and nulls them on unbind.
 */
package com.syretec.workman.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an exception naming the quoted field if the id is
    // absent from the layout, and castView checks the view's type the same way before assignment.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.<ImageView>castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = finder.<ImageView>castView(view, R.id.close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    // share and refresh are required too, even though the activity hides them when it shows HTML
    // content.
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.<ImageView>castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.<ImageView>castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the references to the views, including the WebView, once unbound.
    target.mWebView = null;
    target.mProgressBar = null;
    target.mBack = null;
    target.mClose = null;
    target.mTitle = null;
    target.mShare = null;
    target.mRefresh = null;
  }
}
