/*
 * Splash screen. onCreate binds the views, starts a loading animation, posts a delayed message to
 * StartHandler and reports the current location for the stored mobile number.
 * playEntranceAnimation swaps the loader for three images that slide and fade in, and attaches
 * EntranceAnimatorListener to the last animator. Storage permission is requested through
 * PermissionsManager, with StoragePermissionAction handling the outcome. showPermissionDialog
 * offers either leaving the app or opening its settings page.
 */
package com.syretec.workman.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.widget.LoadAnimation;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.ActivityNavigator;

/**
 * 启动界面
 */

public class StartActivity extends BaseActivity {
	@Bind(R.id.loadAnimation)
	LoadAnimation mLoadAnimation;
	@Bind(R.id.iv_middle)
	ImageView     mIvMiddle;
	@Bind(R.id.iv_left_s)
	ImageView     mIvLeftS;
	@Bind(R.id.iv_right_s)
	ImageView     mIvRightS;
	@Bind(R.id.iv_upper)
	ImageView     mIvUpper;

	/**
	 * Length in milliseconds of each of the three entrance animators.
	 */
	private final int animationDuration = 500;
	private       int mBuildCode        = 2223;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		// 已有的任务被带到前台时，不再重复启动
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// Returning before ButterKnife.bind and startLoading means no animation, timer or
			// location report runs for this duplicate instance.
			finish();
			return;
		}
		ButterKnife.bind(this);
		ActivityNavigator.setStatusBarColor(this, R.color.white);
		startLoading();
	}
	final void requestStoragePermission() {
		// Asks for write-external-storage; PermissionsManager calls back into
		// StoragePermissionAction once the result arrives through onRequestPermissionsResult
		// below.
		com.anthonycr.grant.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
				new StoragePermissionAction(this));
	}


	// 弹出申请权限的通知窗口
	final void showPermissionDialog() {
		final String title = "权限申请";
		final String message = "在设置-应用-近帮帮助端-权限中开启存储空间权限，以便正常使用近帮帮助端功能";
		new android.support.v7.app.AlertDialog.Builder(this).setTitle(title).setMessage(message).setNegativeButton("取消", new
				DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setPositiveButton("去设置", new DialogInterface
				.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens this app's system details page through a package: URI; the result returns
				// with request code 0.
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri.Builder dataBuilder = Uri.fromParts("package", getPackageName(),
						null).buildUpon
						();
				intent.setData(dataBuilder.build());
				startActivityForResult(intent, 0);
			}
		}).create().show();
	}

	// 处理回调
	@Override
	public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[]
			permissions, @android.support.annotation.NonNull int[] grantResults) {
		// Forwarding lets PermissionsManager resolve the pending request started in
		// requestStoragePermission.
		com.anthonycr.grant.PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}



	Handler mHandler = new StartHandler(this);

	private void startLoading() {
		mIvMiddle.setVisibility(View.GONE);
		mIvLeftS.setVisibility(View.GONE);
		mIvRightS.setVisibility(View.GONE);
		mIvUpper.setVisibility(View.GONE);
		mLoadAnimation.playAnimations();
		// Message 1 reaches StartHandler after 2000 ms while the loader plays.
		mHandler.sendEmptyMessageDelayed(1, 2000);
		String mobile = "";
		// Falls back to an empty mobile when no user is stored or the stored number is empty.
		if (userSession.loadUser() != null && !TextUtils.isEmpty(userSession.loadUser()
				.mobile)) {
			mobile = userSession.loadUser().mobile;
		}
		ApiClient.getInstance().reportWithCurrentLocation(mobile, 0, null);
	}

	final void playEntranceAnimation() {
		mLoadAnimation.setVisibility(View.GONE);
		mIvMiddle.setVisibility(View.VISIBLE);
		// One alpha holder from 0 to 1 is shared by all three animators, so the images fade in
		// while they move.
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
		mIvLeftS.setVisibility(View.VISIBLE);
		// The left image starts 50 px to the right and slides left into place; the right image
		// starts 50 px to the left, and the upper image 50 px lower.
		PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX",
				50, 0);
		final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder
				(mIvLeftS, holder, alpha);
		objectAnimator.setDuration(animationDuration).start();

		mIvRightS.setVisibility(View.VISIBLE);
		PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationX",
				-50, 0);
		final ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder
				(mIvRightS, holder2, alpha);
		objectAnimator2.setDuration(animationDuration).start();
		mIvUpper.setVisibility(View.VISIBLE);
		PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("translationY",
				50, 0);
		final ObjectAnimator objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder
				(mIvUpper, holder3, alpha);
		objectAnimator3.setDuration(animationDuration).start();
		// Only the third animator gets the listener; all three use the same 500 ms duration.
		objectAnimator3.addListener(new EntranceAnimatorListener(this));
	}
}
