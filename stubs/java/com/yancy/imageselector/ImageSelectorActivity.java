// Stand-in for the picker screen of the yancy ImageSelector library (com.yancy.imageselector): lists the picture
// files under the device's DCIM and Pictures folders, lets the user choose up to the configured count, and returns
// their absolute paths as the string list extra "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syretec.workman.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Shows the found pictures in a grid. In single mode a tap returns that one path at once. In multi
 * mode taps toggle checks up to the configured limit, and submit returns them, both under the
 * "select_result" string list extra.
 */
public class ImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener {

    static ImageConfig config;

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private ImageConfig imageConfig;
    private TextView submit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgsel_activity);
        imageConfig = config;
        getWindow().setStatusBarColor(imageConfig.statusBarColor);
        findViewById(R.id.imgsel_title_bar).setBackgroundColor(imageConfig.titleBgColor);
        ((TextView) findViewById(R.id.imgsel_title)).setTextColor(imageConfig.titleTextColor);
        ImageView back = (ImageView) findViewById(R.id.imgsel_back);
        if (imageConfig.backResId != 0) {
            back.setImageResource(imageConfig.backResId);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit = (TextView) findViewById(R.id.imgsel_submit);
        submit.setTextColor(imageConfig.submitTextColor);
        submit.setVisibility(imageConfig.single ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(chosen);
            }
        });
        showChosenCount();

        // Walks only the DCIM and Pictures folders on disk, skips dot-folders, matches by file
        // extension and sorts newest first, unlike the real picker, which queries the device's
        // media store.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        adapter = new ImageAdapter();
        GridView grid = (GridView) findViewById(R.id.imgsel_grid);
        grid.setEmptyView(findViewById(R.id.imgsel_empty));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (!name.startsWith(".")) {
                    collect(file);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        if (imageConfig.single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() < imageConfig.limit) {
            chosen.add(path);
        } else {
            Toast.makeText(this, getString(R.string.imgsel_limit, imageConfig.limit), Toast.LENGTH_SHORT).show();
        }
        showChosenCount();
        adapter.notifyDataSetChanged();
    }

    private void showChosenCount() {
        submit.setText(getString(R.string.imgsel_submit, chosen.size(), imageConfig.limit));
        submit.setEnabled(!chosen.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.imgsel_item, parent, false);
            String path = images.get(position);
            imageConfig.loader.displayImage(ImageSelectorActivity.this, path, (ImageView) view.findViewById(R.id.imgsel_image));
            CheckBox check = (CheckBox) view.findViewById(R.id.imgsel_check);
            check.setVisibility(imageConfig.single ? View.GONE : View.VISIBLE);
            check.setChecked(chosen.contains(path));
            return view;
        }
    }
}
