/*
 * In-app browser driven by intent extras: "type" 2 renders the "value" extra as an HTML string,
 * and any other type loads the "url" extra or a fallback server address. The web view gets
 * fit-to-width layout, JavaScript and DOM storage, and a WebViewClient that keeps navigation
 * inside it. A chrome client drives the progress bar and close button, and a download listener
 * hands downloads to another app. The back button and back key walk the page history before
 * leaving, while share, refresh and close act on the page.
 */
package com.syretec.workman.activity;

import com.syretec.workman.constant.UrlConstant;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.util.ShareHelper;

import java.net.URLEncoder;

/**
 * 内部浏览器
 */

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.webView)
	WebView    mWebView;
	@Bind(R.id.progressBar)
	ProgressBar mProgressBar;
	@Bind(R.id.back)
	ImageView  mBack;
	@Bind(R.id.close)
	ImageView  mClose;
	@Bind(R.id.title)
	TextView   mTitle;
	@Bind(R.id.share)
	ImageView  mShare;
	@Bind(R.id.refresh)
	ImageView  mRefresh;

	private String    mPageTitle;//页面标题
	private String    mUrl;
	private String    mValue;
	/**
	 * Defaults to 0 when the extra is absent, which selects URL mode.
	 */
	private int       mType;//2（HTML内容）字符串，其他为Url
	/**
	 * 分享助手类
	 */
	private ShareHelper mShareUtil;
	final static String UTF8      = "utf-8";
	final static String MIME_HTML = "text/html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ButterKnife.bind(this);
		initWebView();
	}

	private void initWebView() {
		mPageTitle = getIntent().getStringExtra("title");
		mUrl = getIntent().getStringExtra("url");
		mValue = getIntent().getStringExtra("value");
		mType = getIntent().getIntExtra("type", 0);
		mTitle.setText(mPageTitle);
		WebSettings settings = mWebView.getSettings();
		// 设置网页页面适应屏幕宽度
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDisplayZoomControls(false);

		mWebView.setWebViewClient(new PageWebViewClient());
		mWebView.setWebChromeClient(new ProgressChromeClient());
		mWebView.setDownloadListener(new DownloadHandler());

		mBack.setOnClickListener(this);
		mClose.setOnClickListener(this);
		mShare.setOnClickListener(this);
		mRefresh.setOnClickListener(this);

		// HTML mode hides share, refresh and close; the progress callback can show close again
		// once page history exists.
		if (mType != 2) {
			// url
			String url = TextUtils.isEmpty(mUrl) ? UrlConstant.server("http://www.portal.example") : mUrl;
			mWebView.loadUrl(url);
		} else {
			// html内容
			loadHtmlContent(mValue);
			mShare.setVisibility(View.GONE);
			mRefresh.setVisibility(View.GONE);
			mClose.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载HTML内容
	 */
	private void loadHtmlContent(String htmlContent) {
		try {
			// Wraps the content in html tags before percent-encoding it for loadData; an encoding
			// failure is only printed.
			htmlContent = "<html>" + htmlContent + "</html>";
			// URLEncoder把空格编码为"+"，loadData需要"%20"
			mWebView.loadData(URLEncoder.encode(htmlContent, UTF8).replace("+", "%20"), MIME_HTML, UTF8);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				// Steps back in page history when there is any; otherwise leaves the activity.
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
				break;
			case R.id.close:
				finish();
				break;
			case R.id.share:
				// Built once on the first tap and reused; the page title serves as both share
				// title and text, and the link is the url extra rather than the page currently
				// shown.
				if (mShareUtil == null) {
					mShareUtil = new ShareHelper(this);
					mShareUtil.setShareContent(mPageTitle, mPageTitle,
							mUrl, R.drawable.ic_launcher);
				}
				mShareUtil.showShareDialog();
				break;
			case R.id.refresh:
				mWebView.reload();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed while history exists; otherwise normal key handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			result = true;
			mWebView.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	/**
	 * Keeps the default behaviour, which returns false so links load inside this WebView rather
	 * than in an external browser.
	 */
	public class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			mProgressBar.setProgress(newProgress);
			// At 100 the page counts as loaded and the bar is hidden; any lower value shows it
			// again.
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			} else {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			// Close is visible only when there is page history to leave behind.
			mClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
			super.onProgressChanged(view, newProgress);
		}
	}

	private class DownloadHandler implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// Every download URL is handed to whatever activity handles ACTION_VIEW for it;
			// nothing is downloaded inside the web view.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
