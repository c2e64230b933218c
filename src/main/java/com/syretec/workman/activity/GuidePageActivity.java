/*
 * Shows a guide of full-screen images in a ViewPager, with a button on the last page that ends the
 * guide. The guide is marked as shown as soon as the screen is created. Any call to finish also
 * starts MainActivity, so leaving by the button or by any other finish opens the main screen.
 */
package com.syretec.workman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity {
    private ViewPager viewPager;
    RadioGroup radioGroup;
    /**
     * One page is built per drawable, so adding an image adds a page; the page for the last entry
     * gets the finish button.
     */
    private int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initViews();
        ActivityNavigator.setStatusBarColor(this, R.color.white);
        appContext.setGuideShown();
    }

    @Override
    public void finish() {
        // Starting MainActivity before super.finish makes every exit through finish land on the
        // main screen.
        goToMain();
        super.finish();
    }

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // The first dot is checked to match page 0; later pages are tracked by
        // GuidePageChangeListener.
        radioGroup.check(R.id.point0);
        LayoutInflater inflater = LayoutInflater.from(this);
        //Step 2:将要分页显示的View装入数组中
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        List<View> pageViews = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            View view = inflater.inflate(R.layout.activity_guide_page, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            image.setImageResource(guideImages[i]);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == guideImages.length - 1) {
                View experience = view.findViewById(R.id.experience);
                experience.setVisibility(View.VISIBLE);
                experience.setOnClickListener(new GuidePageFinishListener(this));
            }
            pageViews.add(view);
        }

        //Step3: 填充ViewPager的数据适配器
        PagerAdapter mPagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Pages are built once and kept in the list. instantiateItem adds the stored view and returns
     * it as the page key, and isViewFromObject matches by identity. destroyItem removes the view
     * from the container but keeps it for reuse.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public GuidePagerAdapter(List<View> views) {

            this.pageViews = views;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
