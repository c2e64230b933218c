/*
 * Lets the user pick a gender and saves it when the title bar's right button is tapped. The gender
 * field starts from the cached user. GenderCheckListener is attached before the group is checked,
 * so the initial check also reaches it when that changes the selection. onClick saves whatever
 * gender holds at that moment.
 */
package com.syretec.workman.activity.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.TitleBar;

public class GenderActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.rb_man)
    RadioButton mRbMan;
    @Bind(R.id.rb_woman)
    RadioButton mRbWoman;
    @Bind(R.id.radiogroup)
    RadioGroup mRadioGroup;

    int gender = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.setRightBtnClickListener(this);
        gender = userSession.loadUser().gender;
        mRadioGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        // A cached gender of -1 selects the woman button; any other value, including 0, selects
        // man.
        mRadioGroup.check(userSession.loadUser().gender == -1 ? R.id.rb_woman : R.id.rb_man);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.action_right:
                // Saves the field as held; nothing here reads the radio buttons directly.
                userSession.saveField(this, "gender" , gender);
                break;
        }
    }

}
