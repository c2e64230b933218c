/*
 * Combines an XRecyclerView from its layout with an EmptyView added in code and switches between
 * them for list, loading, error and empty states. The show methods for loading, error and empty
 * hide the list and put the EmptyView in that mode; hideLoading brings the list back, stops the
 * loading mode and leaves the EmptyView visible. setAdapter also makes the list visible and
 * registers a RecyclerDataObserver built with this view on the adapter.
 */
package com.syretec.workman.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.emotylayout.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.syretec.workman.R;

public class CustomRecyclerView extends RelativeLayout {

    XRecyclerView recyclerView;
    EmptyView emptyView;

    private TextView titleView;
    private Button buttonOne;
    private Button buttonTwo;
    private Button buttonThree;
    private Context context;

    private TypedArray attributes;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_recyclerview, this, true);

        attributes = context.obtainStyledAttributes(attrs, R.styleable.title_bar);

        initViews();

        // The attributes are recycled right after initViews, so the field must not be read once
        // the constructor ends.
        attributes.recycle();
    }

    private void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        emptyView = new EmptyView(context);

        // Added last with wrap-content size and no placement rules, so the EmptyView sits at the
        // top-left corner and is drawn above the list.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(lp);
        addView(emptyView);

    }

    public void setPullRefreshEnabled(boolean canPullRefresh) {
        recyclerView.setPullRefreshEnabled(canPullRefresh);
    }


    public void setLoadingMoreEnabled(boolean canLoadMore) {
        recyclerView.setLoadingMoreEnabled(canLoadMore);
    }


    /**
     * Ends both a pull refresh and a load-more in one call, whichever was running.
     */
    public void completeRefresh() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    public void setRefreshProgressStyle(int style) {
        recyclerView.setRefreshProgressStyle(style);
    }


    public void setLoadingMoreProgressStyle(int style) {
        recyclerView.setLoadingMoreProgressStyle(style);
    }


    public void setLoadingListener(XRecyclerView.LoadingListener listener) {
        recyclerView.setLoadingListener(listener);
    }


    public XRecyclerView getRecyclerView() {
        return this.recyclerView;
    }


    public EmptyView getEmptyView() {
        return this.emptyView;
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        bindAdapter(adapter);
    }


    private void bindAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // The list is made visible even if showEmpty or showError had hidden it.
        recyclerView.setVisibility(VISIBLE);
        // Each call registers a fresh observer on the adapter it receives and none is unregistered
        // here, so passing the same adapter twice adds two; a null adapter registers nothing.
        if (null != adapter)
            adapter.registerAdapterDataObserver(new RecyclerDataObserver(this));
    }


    public void setLayoutManager(RecyclerView.LayoutManager lm) {
        recyclerView.setLayoutManager(lm);
    }


    public void showLoading() {
        hideRecyclerView();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoading();
    }


    public void hideLoading() {
        showRecyclerView();
        // The EmptyView stays visible after loading stops.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.stopLoading();
    }


    public void showError() {
        hideRecyclerView();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showError();
    }


    public void showEmpty() {
        hideRecyclerView();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showEmpty();
    }


    public void hideRecyclerView() {
        recyclerView.setVisibility(GONE);
    }


    public void showRecyclerView() {
        recyclerView.setVisibility(VISIBLE);
    }


}
