/*
 * Wraps the Alibaba OSS Android SDK. The shared instance obtains the service once, and init with a
 * Context configures the host, private access, request signing, timeouts and the bucket. Every
 * transfer then maps a name or path to an object key under api/files/ in that bucket: images and
 * videos are uploaded from byte arrays or local files, and files are downloaded to a local path.
 * init must run before any transfer, because bucket stays null until configure sets it. Signing
 * goes through OssTokenGenerator, which builds each request signature locally.
 */
package com.syretec.workman.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.syretec.workman.constant.AppConstants;

import java.io.FileNotFoundException;

public class OssManager {
    private static OssManager instance;
    private Context context;
    public OSSService ossService;
    /**
     * Set only by configure, and used by every transfer method.
     */
    private OSSBucket bucket;

    public static OssManager getInstance() {
        if (null == instance) {
            instance = new OssManager();
        }
        return instance;
    }

    public OssManager() {
        // The constructor is public, so an OssManager can also be made outside getInstance; each
        // one still needs init before use.
        ossService = OSSServiceProvider.getService();
    }

    public void init(Context context) {
        this.context = context;
        configure();
    }


    private void configure() {
        ossService.setApplicationContext(context);
        ossService.setGlobalDefaultHostId("oss-cn-hangzhou.aliyuncs.com");
        ossService.setGlobalDefaultACL(AccessControlList.PRIVATE);
        ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
        ossService.setGlobalDefaultTokenGenerator(new OssTokenGenerator(this));
        // Uses the device clock at init time, in seconds, as the SDK's reference time.
        ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        // Allows up to five transfers at once, each with 30-second connect and socket timeouts.
        conf.setMaxConcurrentTaskNum(5);
        conf.setIsSecurityTunnelRequired(false);
        ossService.setClientConfiguration(conf);
        bucket = ossService.getOssBucket("jb669");
    }

    public void uploadImage(String name, byte[] bytes, SaveCallback saveCallback) {
        Logger.info("fileName", name);
        // The object key is api/files/ plus the name, and the bytes are sent as image/jpeg
        // whatever they actually contain.
        OSSData data = ossService.getOssData(bucket, "api/files/" + name);
        data.setData(bytes, "image/jpeg");
        data.uploadInBackground(saveCallback);

    }

    public void uploadImageFile(String path, SaveCallback saveCallback) {
        Logger.info("fileName", path);
        OSSFile fileObject = ossService.getOssFile(bucket, "api/files/" + path);
        try {
            // The local file is read from a fixed directory prefix joined with the same relative
            // path used for the key, so one path string names both ends.
            fileObject.setUploadFilePath("/com.syretec.workman/VEHICLE/" + path, "image/jpeg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A resumable upload with an md5 check, unlike uploadImage's plain upload.
        fileObject.enableUploadCheckMd5sum();
        fileObject.ResumableUploadInBackground(saveCallback);

    }


    /**
     * 上传视频
     */
    public TaskHandler uploadVideo(String name, byte[] bytes, SaveCallback saveCallback) {
        OSSData data = ossService.getOssData(bucket, "api/files/" + name);
        data.setData(bytes, "video/mpeg4");
        data.enableUploadCheckMd5sum();
        TaskHandler handler = data.uploadInBackground(saveCallback);
        return handler;
    }

    /**
     * 上传视频文件
     */
    public TaskHandler uploadVideoFile(String path, SaveCallback saveCallback) {
        OSSFile fileObject = ossService.getOssFile(bucket, "api/files/" + path);
        TaskHandler handler = null;
        // If setting the path throws FileNotFoundException, no upload starts and the method
        // returns null, so callers must check the handler before using it.
        try {
            fileObject.setUploadFilePath(AppConstants.VIDEO_DIR + path, "video/mpeg4");
            fileObject.enableUploadCheckMd5sum();
            handler = fileObject.uploadInBackground(saveCallback);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        return handler;

    }

    /**
     * 下载文件
     *
     * @param remoteKey    远程key
     * @param downloadPath 下载后保存路径
     */
    public void downloadFile(String remoteKey, String downloadPath, GetFileCallback getFileCb) {
        Logger.debug("resumableDownload", remoteKey + "   " + downloadPath);
        OSSFile file = ossService.getOssFile(bucket, "api/files/" + remoteKey);
        // remoteKey gets the same api/files/ prefix as the uploads, so a name passed to an upload
        // can be passed back here.
        file.downloadToInBackground(downloadPath, getFileCb);
    }
}
