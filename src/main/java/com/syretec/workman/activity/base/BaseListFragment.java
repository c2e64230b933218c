/*
 * Fragment base for paged lists. It has the same page and dataList rules as BaseListActivity: page
 * counts the non-empty pages received, page 0 replaces the list and later pages append to it. The
 * subclass assigns adapter and emptyLayout and must reset page to 0 before a refresh.
 */
package com.syretec.workman.activity.base;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.adapter.CommonAdapter;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseListFragment<T> extends BaseFragment {

    protected ArrayList<T> dataList;

    public CommonAdapter adapter;

    public EmptyLayout emptyLayout;

    public int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataList = new ArrayList<>();
    }

    /**
     * This version does not stop a loading indicator and always shows the layout's default empty
     * message. For example, an empty result at page 0 clears the list and calls showEmpty, while
     * an empty result at page 2 only toasts not_more_data.
     */
    public void handleListResult(List<T> data) {
        // the first page replaces the list, later pages are appended
        if (data != null && data.size() != 0 || page == 0) {
            if (page == 0 && dataList != null) dataList.clear();
            if (data != null && data.size() != 0) {
                page++;
                if (dataList != null) dataList.addAll(data);
            } else if (emptyLayout != null) {
                emptyLayout.showEmpty();
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        } else ToastUtil.showShort(R.string.not_more_data);
    }
}
