/*
 * Screen that lists service projects in a two-column recycler view so the user can pick one to
 * recommend for the help request passed in the intent extra "data". onCreate finishes when the
 * extra is missing; otherwise initViews shows the loading container and loadProjects starts. Each
 * load sends a page request handled by SelectProjectCallback, which passes results to
 * showProjects, and a count request handled by ProjectCountCallback. RecyclerLoadListener drives
 * later loads through the shared page field. The next button forwards the checked project, tagged
 * with the help id, to RecommendProjectActivity.
 */
package com.syretec.workman.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.emotylayout.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.ServiceProjectAdapter2;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_number)
    TextView          mTvNumber;
    @Bind(R.id.bt_next)
    Button            mBtNext;
    @Bind(R.id.tv_release)
    TextView          mTvRelease;
    @Bind(R.id.llt_hav)
    LinearLayout      mLltHav;
    @Bind(R.id.recyclerview)
    XRecyclerView     mRecyclerView;
    @Bind(R.id.llt_empty)
    LinearLayout      mLltEmpty;
    @Bind(R.id.llt_loading)
    RelativeLayout    mLltLoading;

    /**
     * page is the next page index to request. showProjects raises it by one for each non-empty
     * page, and RecyclerLoadListener resets it to 0 on refresh.
     */
    int page;

    /**
     * emptyView is created in initViews, so the callbacks that use it depend on initViews having
     * run first.
     */
    EmptyView emptyView;
    private BeanUserHelp userHelp;

    private ServiceProjectAdapter2 adapter;
    /**
     * projects is the list behind the adapter. It is changed in place, and notifyDataSetChanged
     * makes the adapter show each change.
     */
    private List<BeanServiceProject> projects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);
        ButterKnife.bind(this);

        userHelp = (BeanUserHelp) getIntent().getSerializableExtra("data");
        if (userHelp == null)
            finish();
        else {
            initViews();
            loadProjects();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews(){
        // Starting state: only the loading container, which holds emptyView, is visible until the
        // first page arrives.
        mLltLoading.setVisibility(View.VISIBLE);
        mLltEmpty.setVisibility(View.GONE);
        mLltHav.setVisibility(View.GONE);

        emptyView = new EmptyView(context);
        mLltLoading.addView(emptyView);
        emptyView.showLoading();

        adapter = new ServiceProjectAdapter2(this, projects);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new RecyclerLoadListener(this));
        mRecyclerView.setAdapter(adapter);

        mBtNext.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
    }

    final void loadProjects() {
        // Both requests go out on every load, so the count label is fetched again with each page
        // and each refresh.
        httpClient.getServiceProjects(2, page, 10, new SelectProjectCallback(this));

        httpClient.getHelpCount(userHelp.getId(), new ProjectCountCallback(this));
    }

    /**
     * Worked example: the first load returns 10 items at page 0, so the list is cleared, filled
     * and page becomes 1. A later empty page toasts and disables load-more but keeps the list on
     * screen. An empty first page instead hides emptyView and shows the empty layout inside the
     * visible loading area.
     */
    final void showProjects(List<BeanServiceProject> projects) {
        if (projects == null || projects.size() == 0) {
            ToastUtil.showLong(R.string.not_more_data);
            mRecyclerView.setLoadingMoreEnabled(false);
            if (page == 0) {
                mLltLoading.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                mLltEmpty.setVisibility(View.VISIBLE);
                mLltHav.setVisibility(View.GONE);
            }
        } else {
            mLltLoading.setVisibility(View.GONE);
            mLltHav.setVisibility(View.VISIBLE);
            // Clearing only at page 0 makes a refresh replace the old items, while later pages
            // append to them.
            if (page == 0) this.projects.clear();
            page++;
            this.projects.addAll(projects);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_release:
                ActivityNavigator.startReleaseProject(context, (BeanWorkExperienceSkill) null);
                break;
            case R.id.bt_next:
                // The loop keeps the last checked project when more than one is checked; if none
                // is checked, project stays null and the toast below asks the user to choose one.
                BeanServiceProject project = null;
                for(BeanServiceProject item : projects){
                    if(!item.isCheck()) continue;
                    project = item;
                }
                if(project != null){
                    // The help id is stored on the project itself because RecommendProjectActivity
                    // sends it with applyHelp and puts it in its broadcast.
                    project.setUserHelpId(userHelp.getId());
                    Intent intent = new Intent(SelectProjectActivity.this,RecommendProjectActivity.class);
                    intent.putExtra("data",project);
                    startActivity(intent);
                } else ToastUtil.showLong("请选择服务项目");
                break;
        }
    }
}
