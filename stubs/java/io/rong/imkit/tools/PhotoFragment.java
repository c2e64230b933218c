// Stand-in for the IM SDK's io.rong.imkit.tools.PhotoFragment: shows one chat photo in a zoomable
// PhotoView (id rc_icon). A local thumbnail shows first; the photo itself is read, or downloaded into the
// cache, and the listener hears the local file it now is in.
package io.rong.imkit.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends Fragment {

    public interface PhotoDownloadListener {
        void onDownloaded(Uri file);

        void onDownloadError();
    }

    private PhotoView photoView;
    private Uri photo;
    private Uri thumbnail;
    private PhotoDownloadListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The PhotoView sits in a frame: a fragment placed by a layout gets the layout's id on its
        // own view.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        photoView = new PhotoView(inflater.getContext());
        photoView.setId(getResources().getIdentifier("rc_icon", "id", inflater.getContext().getPackageName()));
        frame.addView(photoView);
        if (photo != null) {
            load();
        }
        return frame;
    }

    public void initPhoto(Uri photo, Uri thumbnail, PhotoDownloadListener listener) {
        this.photo = photo;
        this.thumbnail = thumbnail;
        this.listener = listener;
        if (photoView != null) {
            load();
        }
    }

    private void load() {
        if (thumbnail != null && "file".equals(thumbnail.getScheme())) {
            photoView.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getPath()));
        }
        if ("file".equals(photo.getScheme())) {
            show(new File(photo.getPath()));
            return;
        }
        final Uri source = photo;
        final File file = new File(new File(getActivity().getCacheDir(), "rong_photos"), Integer.toHexString(source.toString().hashCode()));
        final android.content.Context context = getActivity().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                file.getParentFile().mkdirs();
                try (InputStream in = "content".equals(source.getScheme())
                        ? context.getContentResolver().openInputStream(source) : new URL(source.toString()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadError();
                            }
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        show(file);
                    }
                });
            }
        }, "rong-photo").start();
    }

    private void show(File file) {
        if (photoView != null) {
            photoView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
        if (listener != null) {
            listener.onDownloaded(Uri.fromFile(file));
        }
    }
}
