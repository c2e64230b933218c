/*
 * Shows the group team layout and nothing more: no views are bound and no data is read from the
 * intent.
 */
package com.syretec.workman.activity.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syretec.workman.R;

public class GroupTeamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_team);
    }
}
