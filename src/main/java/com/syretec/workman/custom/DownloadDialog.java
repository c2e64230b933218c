/*
 * Shows a non-cancelable progress dialog that downloads the APK named by the cached version info
 * into the versions directory on each show. Progress is reported through DownloadProgressCallback.
 * One instance is kept in the static field, and obtain reuses it until the completion listener or
 * the failure callback sets it back to null. On success the callback dismisses the dialog, then
 * installApk opens the package installer and finishes all activities.
 */
package com.syretec.workman.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syretec.workman.AppContext;
import com.syretec.workman.R;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.http.download.FileDownloader;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.VersionChecker;

import java.io.File;

public class DownloadDialog extends Dialog {

    /**
     * Shared with DownloadDismissListener and DownloadProgressCallback; null means the next obtain
     * builds a new dialog with the context it is given.
     */
    static DownloadDialog instance;
    protected static final String TAG = "DownloadDialog";
    protected Context context;
    View contentView;
    private TextView titleView; //标题文本
    TextView percentView; //进度百分比文本
    ProgressBar progressBar; //进度条
    DownloadCompleteListener listener = new DownloadDismissListener(this); //下载完成监听事件接口
    /**
     * Advances the bar from messages that carry a percentage in arg1 and a label in obj; see
     * DownloadProgressHandler.
     */
    Handler progressHandler = new DownloadProgressHandler(this);

    private DownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private DownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private DownloadDialog(Context context) {
        this(context, R.style.dialog);
        this.context = context;
    }

    /**
     * While an instance exists, the context passed on later calls is ignored.
     */
    public static Dialog obtain(Context context) {

        if (instance == null) {
            instance = new DownloadDialog(context);
        }

        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download, null);
        setContentView(contentView);
        setCancelable(false); //对话框不可取消
        titleView = (TextView) contentView.findViewById(R.id.download_title);
        percentView = (TextView) contentView.findViewById(R.id.download_percent);
        progressBar = (ProgressBar) contentView.findViewById(R.id.download_progress_bar);
        // Progress values are percentages, so 0 to 100 fills the bar.
        progressBar.setMax(100);
    }

    @Override
    public void show() {
        super.show();
        // 打开下载界面，开始下载文件
        FileUtils.ensureDir(AppConstants.VERSIONS_DIR); //保证文件文件夹存在
        // The download starts only after super.show, which creates the layout in onCreate, so the
        // bar and label exist before any progress callback touches them.
        String url = VersionChecker.getInstance().loadCachedVersion().getDownLoadUrl(); //获取版本信息
        int index = url.lastIndexOf('/');
        String apkName = url.substring(index + 1);
        // Plain concatenation, so VERSIONS_DIR must end with a separator.
        File file = new File(AppConstants.VERSIONS_DIR + apkName);
        FileDownloader.downloadWithCallback(url, file, new DownloadProgressCallback(this, file));
    }

    final void installApk(Context context, File file) {
        // 自动安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Runs after startActivity, so the installer intent is already dispatched when the app's
        // activities are closed.
        AppContext.getInstance().finishAllActivities();
    }

    //下载完成接口定义
    public interface DownloadCompleteListener {
        void onComplete();
    }

}
