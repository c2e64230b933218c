// Stand-in for PullToRefreshScrollView of Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh.library):
// a ScrollView that takes the children declared inside the tag in XML.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.syretec.workman.R;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(R.id.ptr_scrollview);
        return scrollView;
    }
}
