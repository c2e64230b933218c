/*
 * Pager over a list of StaffImage passed in the intent. Both start methods build that intent, and
 * the url version wraps the url in a one-item list opened at position 0. onCreate reads the list
 * and the start page, attaches the adapter and listener, and jumps to the page. Each selection
 * rewrites the "i/n" counter.
 */
package com.syretec.workman.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.PhotoPagerAdapter;
import com.syretec.workman.model.StaffImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo viewer: swipe between the images, the counter shows "i/n", a tap closes it.
 */
public class ImagePagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private List<StaffImage> images;

    private TextView mTvIndex;

    public static void start(Context context, List<StaffImage> images, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into an ArrayList because putExtra needs a Serializable, and the List interface
        // alone is not one.
        intent.putExtra("data", new ArrayList<>(images));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * One image by its full url (id 0, so it is shown as given).
     */
    public static void start(Context context, String url) {
        StaffImage image = new StaffImage();
        image.setImage(url);
        List<StaffImage> images = new ArrayList<>();
        images.add(image);
        start(context, images, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // Unchecked cast. A missing extra becomes an empty list so the adapter and counter still
        // have something to read.
        images = (List<StaffImage>) getIntent().getSerializableExtra("data");
        if (images == null) {
            images = new ArrayList<>();
        }
        // Page 0 when no position was passed.
        int position = getIntent().getIntExtra("position", 0);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoPagerAdapter(this, images));
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // Called directly because setCurrentItem fires no selection when the target is already the
        // current page, as with position 0, and the counter would stay blank.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are 0-based but the counter is 1-based. Page 2 of 3 images reads "3/3", and an
        // empty list at page 0 reads "1/0".
        mTvIndex.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
