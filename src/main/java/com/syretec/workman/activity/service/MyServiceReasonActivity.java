/*
 * Shows a reason string taken from the "value" extra of the launching intent. The layout is set
 * and the views are bound before setText, because mTvReason is null until ButterKnife.bind runs.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;

public class MyServiceReasonActivity extends BaseActivity{

    @Bind(R.id.tv_reason)
    TextView mTvReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_reason);
        ButterKnife.bind(this);
        String value = getIntent().getStringExtra("value");
        mTvReason.setText(value);
    }
}
