/*
 * Hosts a ReleaseFragment, created with the argument "type" set to 1, in the fragmentPager
 * container. After the activity is recreated it takes the restored fragment from the fragment
 * manager instead of adding a new one. A successful result for request 1005 that carries a
 * BeanWorkExperienceSkill under "data" is passed on through ActivityNavigator.returnSkillResult.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.ReleaseFragment;
import com.syretec.workman.activity.base.BaseFragmentActivity;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ActivityNavigator;

public class ProjectCategoryActivity extends BaseFragmentActivity {

    private ReleaseFragment releaseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projiect_category);
        ButterKnife.bind(this);
        // The fragment is added only on a fresh start, because on recreation the fragment manager
        // restores it, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            setupFragment();
        } else {
            releaseFragment = (ReleaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentPager);
        }
    }

    private void setupFragment() {
        releaseFragment = new ReleaseFragment();
        Bundle extra = new Bundle();
        extra.putInt("type", 1);
        releaseFragment.setArguments(extra);
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentPager, releaseFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled result, another request code or a missing intent
        // leaves the activity unchanged.
        if (resultCode == RESULT_OK && requestCode == 1005 && data != null) {
            BeanWorkExperienceSkill skillInfo = (BeanWorkExperienceSkill) data.getSerializableExtra("data");
            ActivityNavigator.returnSkillResult(this, skillInfo);
        }
    }
}
