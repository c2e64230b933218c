/*
 * Shows the activity_attest_real_refer layout and nothing more; the real-name screen opens it from
 * its refer item.
 */
package com.syretec.workman.activity.accounts;

import android.os.Bundle;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;

public class AttestRealReferActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attest_real_refer);
    }


}
