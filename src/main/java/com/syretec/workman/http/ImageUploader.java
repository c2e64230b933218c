/*
 * Compresses local images into JPEG bytes and uploads them through OssManager, or uploads any
 * file's raw bytes the same way. Image uploads go through uploadWithHandler, which names the data
 * with a date prefix plus a content-based name; UploadSaveCallback then posts the result as a
 * Message, and MessageHandlerCallback hands it to the ResultListener. File uploads rename the
 * local file under the video directory and pair a ForwardingSaveCallback with an
 * UploadTimeoutTimer. Each file upload ends either in an OSS result, which stops the timer, or in
 * a timeout, which cancels the task.
 */
package com.syretec.workman.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.OssManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

/**
 * Process-wide singleton. The timeoutTimer field holds only the timer of the latest uploadFile
 * call; each upload's callbacks cancel that upload's own timer.
 */
public class ImageUploader {


    /**
     * These what codes are shared with UploadSaveCallback and MessageHandlerCallback, which use
     * the same literal values.
     */
    private static final int MSG_UPLOAD_SUCCESS = 1000;
    private static final int MSG_UPLOAD_FAILURE = 1001;

    private static ImageUploader instance = null;
    private Context context = null;


    //获取Handler
    private Handler createHandler(final ResultListener listener) {
        // new Handler(callback) binds to the calling thread's Looper, so the upload methods must
        // be called on a Looper thread, and listener results are delivered back on that thread.
        return new Handler(new MessageHandlerCallback(ImageUploader.this, listener));
    }

    public static synchronized ImageUploader getInstance() {
        if (null == instance) {
            instance = new ImageUploader();
        }
        return instance;
    }

    //按照给定宽高压缩上传
    public void uploadImageScaled(final String localPath, int reqWidth, int reqHeight, final ResultListener listener) {
        uploadWithHandler(localPath, reqWidth, reqHeight, createHandler(listener));
    }

    //标准上传(按照基本要求压缩上传)
    public void uploadImage(final String localPath, final ResultListener listener) {
        // Uses a default bound of 800 by 800 pixels for the downsampling step.
        uploadWithHandler(localPath, 800, 800, createHandler(listener));
    }


    private void  uploadWithHandler(String imageLocalPath, int reqWidth, int reqHeight, Handler handler) {

        // There is one Message per upload; it is filled here on compression failure, or later by
        // UploadSaveCallback, and then sent once.
        Message message = new Message();
        byte[] data = compressImage(imageLocalPath, reqWidth, reqHeight);  // 压缩图片
        // Data is null when the path lacks an image extension, the file could not be opened, or
        // decoding threw; all three cases report the same failure.
        if (null != data) {
            String fileExtension = getFileExtension(imageLocalPath);   // 得到文件格式  如：xxx.jpg 得到 jpg
            String fileName = DateFormatter.formatWithPattern("yyyy---MM---dd---", new Date())    // 新文件名
                    + FileUtils.buildFileName(data, fileExtension);   // 根据文件内容类型重新命名
            OssManager.getInstance().uploadImage(fileName, data, new UploadSaveCallback(ImageUploader.this, message, fileName, handler));  // 上传图片
        } else {
            message.what = MSG_UPLOAD_FAILURE;
            message.obj = "上传失败";
            handler.sendMessage(message);  // 通过handler通知上传失败
        }

    }

    CountDownTimer timeoutTimer;

    // 上传文件，录视频的时候没有特指文件格式，全部文件格式
    public void uploadFile(String filePath, final SaveCallback callback) {

        // On a read failure the caller gets onFailure with an empty name and a null exception, the
        // same shape the timeout reports.
        byte[] data = FileUtils.readBytes(filePath);
        if (null == data) {
            callback.onFailure("", null);
        } else {
            final String fileExtension = getFileExtension(filePath);
            final String fileName = DateFormatter.formatWithPattern("yyyy---MM---dd---", new Date()) + FileUtils.buildFileName(data, fileExtension);
            File rename = new File(filePath);
            // The local file is moved under the upload's name, so when the move succeeds, filePath
            // no longer points to it.
            rename.renameTo(new File(AppConstants.VIDEO_DIR + fileName));
            ForwardingSaveCallback forwarding = new ForwardingSaveCallback(ImageUploader.this, callback, fileName);
            TaskHandler taskHandler = OssManager.getInstance().uploadVideoFile(fileName, forwarding);
            // Sets a two-minute timeout with one-second ticks; if it runs out, UploadTimeoutTimer
            // cancels the task and reports failure to the original callback.
            timeoutTimer = new UploadTimeoutTimer(ImageUploader.this,120 * 1000, 1 * 1000, taskHandler, callback);
            forwarding.timer = timeoutTimer;
            timeoutTimer.start();
        }

    }

    /**
     * 获得文件扩展名
     */
    public static String getFileExtension(String filename) {
        if (filename != null) {
            // The last dot wins and the result is lower-cased: photo.JPG gives jpg, archive.tar.gz
            // gives gz, and a name with no dot or a null name gives an empty string.
            int index = filename.lastIndexOf(".");
            if (index != -1) {
                return filename.substring(index + 1).toLowerCase();
            }
        }

        return "";
    }

    public interface ResultListener {
        //上传成功  返回文件名
        void onSuccess(String fileUrl);

        //上传失败
        void onFailure(Object error);


    }

    //根据文件扩展名判断是否是图片。
    public static boolean isImageExtension(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        }

        // The comparison is case-sensitive, so it expects the lower-case input that
        // getFileExtension returns.
        return (suffix.equals("jpg")
                || suffix.equals("gif")
                || suffix.equals("png")
                || suffix.equals("jpeg")
                || suffix.equals("bmp")
                || suffix.equals("wbmp")
                || suffix.equals("ico")
                || suffix.equals("jpe"));
    }


    /**
     * 压缩图片
     * 采用浏览图片  获取图片的大小（宽高）
     */
    public byte[] compressImage(String imageLocalPath, int reqWidth, int reqHeight) {
        byte[] data = null;
        try {
            // 是否是图片
            boolean isImage = isImageExtension(getFileExtension(imageLocalPath));
            if (isImage) {
                int angle = readExifRotation(imageLocalPath);
                FileInputStream fileInputStream = null;
                try {
                    // The stream is opened only to confirm the file can be read, then closed at
                    // once; a missing file leaves data null.
                    fileInputStream = new FileInputStream(new File(imageLocalPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode only fills outWidth and outHeight, which
                    // calculateInSampleSize needs before the real decode.
                    options.inJustDecodeBounds = true;
                    Bitmap bm = BitmapFactory.decodeFile(imageLocalPath, options);        //只浏览图片  不为了生成位图
                    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);   //计算缩放比例
                    options.inJustDecodeBounds = false;

                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    options.inDither = false;
                    options.inTempStorage = new byte[12 * 1024];
                    // The second decode produces the downsampled pixels; any exception here or
                    // later is swallowed by the outer catch, which leaves the result null.
                    bm = BitmapFactory.decodeFile(imageLocalPath, options);   //生成缩放后的图片
                    if (angle != 0) bm = rotateBitmap(angle, bm);             //旋转
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byteArrayOutputStream.reset();
                    // Output is always JPEG at quality 80, whatever the source format.
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);   //压缩
                    if (bm != null) {
                        bm.recycle();
                    }
                    data = byteArrayOutputStream.toByteArray();  //  得到图片数据

                }

            }
        } catch (Exception e) {

        }

        return data;
    }


    /**
     * 计算图片缩放比例
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int w, int h) {
        int originalWidth = options.outWidth;    //原始图像的宽高
        int originalHeight = options.outHeight;
        int sampleSize = 1;
        // The sample size stays 1 unless the image exceeds either bound; otherwise it is the
        // larger of the two rounded ratios. Example: 3000 by 2000 with an 800 by 800 bound gives
        // round(3.75)=4 and round(2.5)=3, so the result is 4.
        if (originalWidth > w || originalHeight > h) {
            int ratioW = Math.round((float) originalWidth / w);
            int ratioH = Math.round((float) originalHeight / h);
            sampleSize = ratioH < ratioW ? ratioW : ratioH;
            Logger.info("calculateInSampleSize", ratioH + "   " + ratioW);
        }
        return sampleSize;
    }

    /**
     * 读取图片旋转角度
     *
     * @param path 文件path
     */
    public int readExifRotation(String path) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);    // 读取图片中相机方向信息
            // Only the three pure rotations map to degrees; a normal or any other orientation, a
            // missing tag and an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }


    //根据旋转角度旋转图片
    public Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 旋转用的matrix参数
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return newBitmap;
    }
}
