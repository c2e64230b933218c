/*
 * Activity base for paged lists. A subclass assigns emptyLayout and adapter, binds the adapter to
 * dataList, and passes every page it fetches to handleListResult. page counts the non-empty pages
 * received so far, so it is also the index of the next page to request. A refresh must set page
 * back to 0 before the request so that the result replaces the list instead of being appended to
 * it.
 */
package com.syretec.workman.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.adapter.CommonAdapter;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseListActivity<T> extends BaseActivity {

    public ArrayList<T> dataList;

    public int page;

    public EmptyLayout emptyLayout;

    protected CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataList = new ArrayList<>();
    }

    public void handleListResult(List<T> data) {
        handleListResult(data, null);
    }

    /**
     * Worked example: with page 0, a result of 10 items clears dataList, adds the 10 items and
     * raises page to 1. A later empty result at page 1 leaves the list as it is and shows the
     * not_more_data toast. An empty result at page 0 clears the list and shows the empty layout,
     * using emptyMsg when it is non-empty.
     */
    protected void handleListResult(List data, String emptyMsg) {
        if (emptyLayout != null) emptyLayout.stopLoading();

        // the first page replaces the list, later pages are appended
        if (data != null && data.size() != 0 || page == 0) {
            if (page == 0 && dataList != null) dataList.clear();
            if (data != null && data.size() != 0) {
                page++;
                if (dataList != null) dataList.addAll(data);
            } else if (emptyLayout != null) {
                if (!TextUtils.isEmpty(emptyMsg))
                    emptyLayout.setEmptyMessage(emptyMsg);

                emptyLayout.showEmpty();
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        } else ToastUtil.showShort(R.string.not_more_data);
    }
}
