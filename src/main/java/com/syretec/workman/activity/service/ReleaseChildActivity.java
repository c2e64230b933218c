/*
 * Shows the skills under one work-experience catalog tag and lets the user pick one. onCreate
 * reads the tag from the "data" extra and a mode from "type". Without a tag it finishes; otherwise
 * it builds the list and fetches skills for the tag's catalog code through httpClient, with a
 * callback holding this activity. Picking a skill, or tapping the not-found link, either returns a
 * result when type is 1 or opens the release-project screen otherwise. The adapter reads from
 * dataList, inherited from the base class.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.SkillListAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.BeanWorkExperienceTag;
import com.syretec.workman.util.ActivityNavigator;

public class ReleaseChildActivity extends BaseListActivity<BeanWorkExperienceSkill> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private BeanWorkExperienceTag tag;
    private TitleBar titleBar;
    PullToRefreshListView listView;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_child);
        tag = (BeanWorkExperienceTag) getIntent().getSerializableExtra("data");
        // Defaults to 0 when the extra is absent, which sends both click paths below to the
        // release-project screen.
        type = getIntent().getIntExtra("type", 0);
        // Without a tag there is no catalog code to query, so the screen closes before any views
        // are looked up.
        if (tag == null) {
            finish();
        } else {
            initViews();
            loadSkills();
        }
    }

    /**
     * Package-visible so other classes in this package, such as the callbacks given this activity,
     * can start a reload.
     */
    final void loadSkills() {
        httpClient.getWorkSkills(tag.getCatalogCode(), new ReleaseChildSkillCallback(this));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(tag.getCatalogName());

        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // The empty layout wraps the inner ListView and shows a loading state from the start.
        emptyLayout = new EmptyLayout(this, listView.getRefreshableView());
        emptyLayout.showLoading();
        listView.setOnItemClickListener(this);
        // The adapter is built on the base class's dataList.
        adapter = new SkillListAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ReleaseChildRefreshListener(this));

        findViewById(R.id.tv_not_found).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_not_found:
                // The not-found link passes null in place of a skill, in either mode.
                if (type == 1)
                    ActivityNavigator.returnSkillResult(this, null);
                else
                    ActivityNavigator.startReleaseProject(this, null);
                break;
        }

    }

    /**
     * For example, tapping the first skill row arrives as position 1 and maps to dataList.get(0).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // positions are shifted by one for the list header
        if (type == 1)
            ActivityNavigator.returnSkillResult(this, dataList.get(position - 1));
        else
            ActivityNavigator.startReleaseProject(this, dataList.get(position - 1));
    }

}
