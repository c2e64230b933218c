/*
 * Full-screen viewer for an image message built on Rong's PhotoFragment. onCreate gives the
 * fragment the photo and thumbnail URIs from the intent, and its download listener stores the
 * local file in downloadedUri; a tap on the photo closes the screen. A save menu item copies that
 * file into RongCloud/Image on external storage and only toasts while no download has finished.
 */
package com.syretec.workman.activity.message;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragmentActivity;
import com.syretec.workman.util.ActivityNavigator;

import io.rong.imkit.tools.PhotoFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends BaseFragmentActivity {
    PhotoFragment photoFragment;
    Uri photoUri;
    /**
     * Null until PhotoDownloadCallback receives the downloaded file, which is what the save action
     * checks.
     */
    Uri downloadedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de_ac_photo);
        ActivityNavigator.setStatusBarColor(this, R.color.black);

        photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.photo_fragment);

        Uri intentUri = getIntent().getParcelableExtra("photo");
        Uri thumbUri = getIntent().getParcelableExtra("thumbnail");

        photoUri = intentUri;
        // Without a photo URI the fragment is not initialised and downloadedUri stays null, so
        // saving keeps reporting that the download is in progress.
        if (intentUri != null) {
            photoFragment.initPhoto(intentUri, thumbUri, new PhotoDownloadCallback(this));
        }

        // getView can return null, hence the checks before attaching the tap listener.
        View photoView = photoFragment.getView();

        if (photoView != null) {
            PhotoView photo = (PhotoView) photoView.findViewById(R.id.rc_icon);
            if (photo != null) {
                photo.setOnPhotoTapListener(new PhotoTapCallback(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default animation of the finish started by super.onBackPressed with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // R.id.icon is used as the item id so onOptionsItemSelected can recognise the save item.
        menu.add(Menu.NONE, R.id.icon, Menu.NONE, "保存");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.icon) {
            if (downloadedUri == null) {
                Toast.makeText(this, "正在下载，请稍后保存！", Toast.LENGTH_SHORT).show();
                return true;
            }
            File path = Environment.getExternalStorageDirectory();
            File dir = new File(path, "RongCloud/Image");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File fromFile = new File(downloadedUri.getPath());
            // The name is the downloaded file's name plus .jpg, e.g. cached file abc becomes
            // RongCloud/Image/abc.jpg.
            File toFile = new File(dir.getAbsolutePath(), fromFile.getName() + ".jpg");
            // An existing file of that name counts as already saved and is not overwritten.
            if (toFile.exists()) {
                Toast.makeText(this, "文件保存成功！", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                copyFile(fromFile.getAbsolutePath(), toFile.getAbsolutePath());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies oldPath to newPath in chunks, closing output then input in finally blocks so both are
     * released even when a read or write throws. A missing source shows no toast; any exception,
     * including failing to open newPath, is caught and reported with an error toast.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int byteSum = 0;
            int byteRead;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteRead = inStream.read(buffer)) != -1) {
                            byteSum += byteRead;
                            System.out.println(byteSum);
                            fs.write(buffer, 0, byteRead);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
                // Shown only after both streams closed without an exception.
                Toast.makeText(this, "文件保存成功！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "文件保存出错！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
