package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.SkillAdapter;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceCategorySearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.back)
    TextView mBack;
    @Bind(R.id.input)
    EditText mInput;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.search_result_list)
    ListView mSearchResultList;

    SkillAdapter adapter;
    View footerView;
    TextView clearHistoryView;

    private List<BeanWorkExperienceSkill> skillList = new ArrayList<>();

    public String searchKeyword;
    boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        ActivityNavigator.setStatusBarColor(this, R.color.white);
        initViews();
        refreshHistory();
    }

    private void initViews() {
        mInput.setHint("搜索服务类别");
        initFooter();
        adapter = new SkillAdapter(this, skillList);
        mSearchResultList.setAdapter(adapter);
        mSearchResultList.setOnItemClickListener(this);
        mInput.addTextChangedListener(new ServiceCategorySearchTextWatcher(this));
    }

    final void searchCategories(String keyword) {
        searching = true;
        httpClient.searchSkills(keyword, new ServiceCategorySearchCallback(this, keyword));
    }

    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.history_footer_view, null);
        clearHistoryView = (TextView) footerView.findViewById(R.id.bottom_item);
        clearHistoryView.setOnClickListener(new ServiceCategoryClearListener(this));
        mSearchResultList.addFooterView(footerView);
    }

    final void refreshHistory() {
        List<BeanWorkExperienceSkill> history = DataManager.getInstance().getSkills();
        if (history != null) {
            Collections.reverse(history);
            adapter.replaceAll(history, true);
        }
        if (adapter.getCount() <= 0) {
            clearHistoryView.setText("暂无历史记录");
            clearHistoryView.setEnabled(false);
        } else {
            clearHistoryView.setText("清空搜索历史");
            clearHistoryView.setEnabled(true);
        }
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeanWorkExperienceSkill item = (BeanWorkExperienceSkill) parent.getAdapter().getItem(position);
        ActivityNavigator.returnSkillResult(this, item);
        saveSkillHistory(item);
        finish();
    }

    private void saveSkillHistory(BeanWorkExperienceSkill item) {
        DataManager.getInstance().deleteSkillByCode(item.getSkillCode());//删除,如果存在
        DataManager.getInstance().addSkill(item);
    }
}
