package com.syretec.workman.activity.service;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.MySellFragment;
import com.syretec.workman.activity.base.BaseFragmentActivity;

public class MySellActivity extends BaseFragmentActivity {

	private MySellFragment projectFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projiect_category);
		ButterKnife.bind(this);

		setupFragment();
	}

	/**
	 * A new fragment is created when none is restored in the R.id.fragmentPager container,
	 * and is passed with the R.id.fragmentPager container id.
	 */
	private void setupFragment() {
		projectFragment = (MySellFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentPager);
		if (projectFragment != null) {
			return;
		}
		projectFragment = new MySellFragment();

		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentPager, projectFragment).commit();
	}
}
