/*
 * Shows the work tags from getWorkTags in a RecyclerView and offers a search button. The tags list
 * is handed to ReleaseAdapter at creation and refilled in place on each reply. type is read from
 * the arguments and passed to the adapter unchanged. Tags are requested every time the view is
 * created.
 */
package com.syretec.workman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragment;
import com.syretec.workman.activity.service.ServiceCategorySearchActivity;
import com.syretec.workman.adapter.ReleaseAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanWorkExperienceTag;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The service categories as an expandable tree. With argument "type" 1 a chosen skill is
 * returned to the host; otherwise it opens the release form.
 */
public class ReleaseFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Refilled in place on each reply and never reassigned.
     */
    private final List<BeanWorkExperienceTag> tags = new ArrayList<>();
    private ReleaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_release, container, false);
        // A missing arguments bundle or a missing key both give type 0.
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.title_bar_release);
        rootView.findViewById(R.id.tv_search).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReleaseAdapter(getActivity(), tags, type);
        recyclerView.setAdapter(adapter);
        // Runs on each onCreateView, so the tags are fetched again whenever the view is rebuilt.
        loadTags();
        return rootView;
    }

    private void loadTags() {
        httpClient.getWorkTags(new RequestCallback2<List<BeanWorkExperienceTag>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<BeanWorkExperienceTag> data) {
                // Cleared first, so a null reply empties the tree and a repeated reply doesn't
                // append duplicates.
                tags.clear();
                if (data != null) tags.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMsg, Object beanError) {
                // A failure keeps any tags already shown.
                ToastUtil.showShort(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The search returns its skill to the host activity under request 1005.
     */
    @Override
    public void onClick(View v) {
        // Because the activity starts the search, the activity's onActivityResult receives the
        // reply and this fragment's own onActivityResult is not called for it.
        getActivity().startActivityForResult(new Intent(getActivity(), ServiceCategorySearchActivity.class), 1005);
    }
}
