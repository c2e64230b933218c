/*
 * Lets the user pick an age bracket from a fixed list and save it to the profile. onCreate binds
 * the views, creates the adapter over the ages list and then fills that list, marking the entry
 * equal to the stored age as checked. The right title-bar button takes the first checked entry and
 * saves it through userSession.
 */
package com.syretec.workman.activity.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.AgeAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanAge;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AgeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Shared with AgeAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<BeanAge> ages = new ArrayList<>();
    private AgeAdapter ageAdapter;
    private String selectedAge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        ButterKnife.bind(this);
        // Must run before loadAges, which calls notifyDataSetChanged on the adapter created here.
        initViews();
        loadAges();
    }
    private void loadAges() {
        CurUser user = userSession.loadUser();
        selectedAge = user.age;
        ages.clear();
        String[] ageArray = new String[]{"95后","90后","85后","80后","70后","60后","50后"};
        // An entry is checked only on an exact string match, so a null or unknown stored age
        // leaves every entry unchecked.
        for (String s : ageArray) ages.add(new BeanAge(s, s.equals(selectedAge)));
        ageAdapter.notifyDataSetChanged();
    }
    private void initViews() {
        mTitleBar.setRightBtnClickListener(this);
        ageAdapter = new AgeAdapter(this, ages);
        mPullToRefreshListView.setAdapter(ageAdapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right://提交
                // If no entry is checked, selectedAge keeps the value loaded from the user, and
                // that value is what gets saved.
                for (BeanAge b : ages) {
                    if (b.isCheck()) {
                        selectedAge = b.getName();
                        break;
                    }
                }
                // Reached only when nothing is checked and the stored age is null or empty.
                if (TextUtils.isEmpty(selectedAge)) {
                    ToastUtil.showLong("请选择年龄");
                    return;
                }
                userSession.saveField(AgeActivity.this, "age", selectedAge);
                break;
            default:
                break;
        }
    }
}
