/*
 * Builds and shows app-styled dialogs: a full-screen loading overlay, confirm and cancel prompts,
 * and bottom, centered and list dialogs. A single shared instance tracks one loading dialog and
 * the last Activity that asked for one. showLoadingWithMessage dismisses the previous overlay
 * before it creates and shows a new one, and dismissLoading, forceDismissLoading and release close
 * it on different conditions. Other methods either show the dialog they build or return it for the
 * caller to show and dismiss, and button clicks reach the caller through DialogClickListener or a
 * DialogInterface.OnClickListener.
 */
package com.syretec.workman.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretec.workman.R;

/**
 * dialog工具类
 */
public class DialogHelper {
	@SuppressWarnings("unused")
	private final static String TAG = "DialogUtils";

	/**
	 * Static, so it holds the last Activity that showed a loading dialog until release clears it
	 * after that Activity is destroyed.
	 */
	private static Activity currentActivity;
	public static DialogHelper INSTANCE = null;

	/**
	 * The one tracked loading dialog; set by createLoadingDialog and reset to null when it is
	 * dismissed.
	 */
	private Dialog progressDialog = null;

	private String message = null;

	/**
	 * Creates the instance on first use; INSTANCE is public and mutable, so anything that assigns
	 * it replaces the shared state.
	 */
	public static DialogHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DialogHelper();
		}
		return INSTANCE;
	}

	/***
	 * 创建并显示Dialog
	 */
	public Dialog showProgressDialog(Context context, String message) {
		// This dialog is not stored in progressDialog, so the dismiss methods here never close it
		// and the caller must dismiss the returned dialog.
		final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_progress, null);
		TextView tv = (TextView) view.findViewById(R.id.tips);
		if (!TextUtils.isEmpty(message))
			tv.setText(message);

		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

	/**
	 * 加载对话框
	 */
	public void showLoading(Context context) {
		showLoadingWithMessage(context, null);
	}

	/**
	 * 加载提示信息
	 */
	public void showLoadingWithMessage(Context context, String message) {
		// The cast requires an Activity context; any other Context throws ClassCastException.
		currentActivity = (Activity) context;
		// Closes the previous overlay first so that two loading dialogs do not stack; it only
		// closes one that is showing while its Activity is not finishing.
		dismissLoading();
		createLoadingDialog(context, message);
		// Skipping show for a finishing Activity avoids adding a window to a page that is being
		// closed.
		if (currentActivity != null && !currentActivity.isFinishing())
			progressDialog.show();
	}

	/**
	 * 创建加载对话框
	 * 
	 * @param context
	 *            上下文
	 */
	public Dialog createLoadingDialog(Context context, String message) {
		// Replaces progressDialog without dismissing the old one, so callers that want the old
		// dialog closed must call dismissLoading first, as showLoadingWithMessage does.
		progressDialog = new Dialog(context, R.style.Dialog_Fullscreen);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_progress, null);
		TextView tv = (TextView) view.findViewById(R.id.tips);
		if (!TextUtils.isEmpty(message))
			tv.setText(message);

		progressDialog.setContentView(view);
		return progressDialog;
	}

	/**
	 * 加载完成，仅在对话框显示且页面未关闭时关闭
	 */
	public void dismissLoading() {
		// All four conditions must hold; otherwise progressDialog keeps its reference and stays as
		// it is.
		if (null != progressDialog && progressDialog.isShowing()
				&& null != currentActivity && !currentActivity.isFinishing()) {
			Logger.info("tag", progressDialog.toString());
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 加载完成
	 */
	public void forceDismissLoading() {
		// Skips the showing and finishing checks that dismissLoading makes, and still needs a
		// non-null Activity.
		if (progressDialog != null && currentActivity != null) {
			Logger.info("tag222222222222222222222222222222222222222",
					progressDialog.toString());
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 页面销毁时调用：加载框属于正在销毁的页面时关闭它并释放页面引用
	 */
	public void release() {
		// Acts only once the tracked Activity reports that it is destroyed, so calling this from a
		// page that is still alive does nothing.
		if (currentActivity != null && currentActivity.isDestroyed()) {
			forceDismissLoading();
			currentActivity = null;
		}
	}

	/**
	 * 双按钮
	 */
	public void showConfirmCancelDialog(Context context, String title,
			String content, String confirm, String cancel,
			final DialogClickListener callback) {
		// Delegates with cancelable set to true, so the back key can close the dialog.
		showConfirmCancelDialog(context, true, title, content, confirm, cancel,
				callback);
	}

	/**
	 * 双按钮
	 */
	public void showConfirmCancelDialog(Context context, boolean cancelable,
			String title, String content, String confirm, String cancel,
			final DialogClickListener callback) {
		// Empty or null texts leave the layout's default title, content and button labels in
		// place.
		final Dialog dialog = new Dialog(context, R.style.dialog);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm_cancel, null);
		// 标题
		if (!TextUtils.isEmpty(title)) {
			TextView tvTitle = (TextView) view.findViewById(R.id.title);
			tvTitle.setText(title);
		}
		// 内容
		if (!TextUtils.isEmpty(content)) {
			TextView tvContent = (TextView) view.findViewById(R.id.content);
			tvContent.setText(content);
		}
		// 确定
		TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
		if (!TextUtils.isEmpty(confirm)) {
			tvConfirm.setText(confirm);
		}
		// 取消
		TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
		if (!TextUtils.isEmpty(cancel)) {
			tvCancel.setText(cancel);
		}

		dialog.setContentView(view);
		// 是否可通过back键取消
		dialog.setCancelable(cancelable);

		// click listener
		tvConfirm.setOnClickListener(new ConfirmClickListener(this, dialog, callback));
		tvCancel.setOnClickListener(new DismissClickListener(this, dialog, callback));

		// The confirm button dismisses the dialog before it calls callback.onConfirm, and a null
		// callback only dismisses it.
		dialog.show();
	}

	/**
	 * 单按钮确认
	 */
	public void showSingleConfirmDialog(Context context, String title,
			String content, String confirm, final DialogClickListener callback) {
		// Views are found through dialog.findViewById, which works because createCenterDialog has
		// already set the content view.
		final Dialog dialog = createCenterDialog(context, R.layout.dialog_confirm);
		// 标题
		if (!TextUtils.isEmpty(title)) {
			TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
			tvTitle.setText(title);
		}
		// 内容
		if (!TextUtils.isEmpty(content)) {
			TextView tvContent = (TextView) dialog.findViewById(R.id.content);
			tvContent.setText(content);
		}

		// The confirm label is set only when text is given; clicking it dismisses the dialog and
		// then calls onConfirm.
		TextView txt = (TextView) dialog.findViewById(R.id.confirm);
		if (!TextUtils.isEmpty(confirm)) {
			txt.setText(confirm);
		}
		// 确定按钮事件
		txt.setOnClickListener(new ConfirmClickListener(this, dialog, callback));
		dialog.show();
	}

	/***
	 * 创建底部弹出Dialog
	 */
	public Dialog createBottomSheetDialog(Context context, int layoutId) {
		// Returned without being shown; the window fills the screen width, sits at the bottom and
		// uses the scale-in animation style.
		final Dialog dialog = new Dialog(context, R.style.dialog_style);
		View view = LayoutInflater.from(context).inflate(layoutId, null);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		Window menuWindow = dialog.getWindow();
		// The layout must be set after setContentView, on the dialog's own window, for the full
		// width to apply.
		menuWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		menuWindow.setGravity(Gravity.BOTTOM);
		menuWindow
				.setWindowAnimations(R.style.dialog_anim_scale_in_style);

		return dialog;
	}

	/***
	 * 创建中央弹出Dialog
	 */
	public Dialog createCenterDialog(Context context, int layoutId) {
		// Returned without being shown, so the caller calls show and can change views first.
		final Dialog dialog = new Dialog(context, R.style.dialog_style);
		View view = LayoutInflater.from(context).inflate(layoutId, null);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		Window menuWindow = dialog.getWindow();
		/**
		 * 如果想要 显示 MATCH_PARENT，必须把 view设置一个最小宽度，否则无效
		 */
		menuWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		menuWindow.setGravity(Gravity.CENTER);

		return dialog;
	}

	/***
	 * 创建居中的列表选择Dialog
	 */
	public Dialog showListDialog(final Context context, String title,
			String[] items, DialogInterface.OnClickListener listener) {
		// Returned without being shown; a null items array throws NullPointerException, and an
		// empty one gives a dialog with only the title.
		final Dialog dialog = new Dialog(context, R.style.dialog_style);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_msg_long, null);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		Window menuWindow = dialog.getWindow();
		/**
		 * 如果想要 显示 MATCH_PARENT，必须把 view设置一个最小宽度，否则无效
		 */
		menuWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		menuWindow.setGravity(Gravity.CENTER);

		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.llt_content);

		tvTitle.setText(title);

		// Each item gets its own inflated row, added in array order.
		for (int i = 0; i < items.length; i++) {

			View item = LayoutInflater.from(context).inflate(
					R.layout.dialog_msg_item, null);

			TextView tvName = (TextView) item.findViewById(R.id.name);

			tvName.setText(items[i]);
			// The index i is passed to the listener, so the caller learns which row was chosen by
			// its position in items.
			tvName.setOnClickListener(new DialogButtonClickListener(this,
					listener, dialog, i));
			linearLayout.addView(item);
		}

		return dialog;
	}

	public interface ThreeButtonListener {
		public void onFirstClick(View v);

		public void onSecondClick(View v);

		public void onThirdClick(View v);
	}

	/**
	 * onConfirm is called after the dialog has been dismissed by the confirm button's listener.
	 */
	public static interface DialogClickListener {
		public void onConfirm(View view);

		public void onCancel(View view);
	}
}
