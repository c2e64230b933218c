/*
 * Inflates a ViewPager and a PagerSlidingTabStrip into this layout and forwards paging, tab title
 * and visibility calls to them. setAdapter gives the pager its adapter, links the strip to that
 * pager and then applies a fixed tab style each time it is called.
 */
package com.syretec.workman.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.syretec.workman.R;

public class CustomFragment extends RelativeLayout {

    private DisplayMetrics displayMetrics;

    // 定义PagerSlidingTabStrip对象
    public PagerSlidingTabStrip tabStrip;

    private ViewPager viewPager;

    public CustomFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_fragment, this, true);
        initViews();
    }

    public CustomFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_custom_fragment, this, true);
        initViews();
    }

    private void initViews() {

        displayMetrics = getResources().getDisplayMetrics();

        viewPager = (ViewPager) findViewById(R.id.pager);
        // findViewById gives null for a missing id; setTitleIcon and setTitleCount skip a null
        // strip, while setTabsVisibility and setAdapter use it unchecked.
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

    }

    public PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    /**
     * 设置当前页面
     */
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 设置TAB上的标题图标
     */
    public void setTitleIcon(int[] icons) {
        if (tabStrip != null) {
            tabStrip.setTitleIcon(icons);
        }
    }

    /**
     * 设置TAB上的标题数量
     */
    public void setTitleCount(int[] titleCount) {
        if (tabStrip != null) {
            tabStrip.setTitleCount(titleCount);
            // Counts are followed by notifyDataSetChanged on the strip; icons set through
            // setTitleIcon are not.
            tabStrip.notifyDataSetChanged();
        }
    }

    /**
     * 设置PagerSlidingTabStrip是否隐藏
     */
    public void setTabsVisibility(int visibility) {
        tabStrip.setVisibility(visibility);
    }

    /**
     * 设置主页面Adapter
     */
    public void setAdapter(FragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // The adapter goes on the pager before the strip is linked, and styling runs only after
        // the link.
        tabStrip.setViewPager(viewPager);

        configureTabStrip();
    }

    /**
     * 配置PagerSlidingTabStrip
     */
    private void configureTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight(1);
        tabStrip.setIndicatorHeight(3);
        // getDimension returns pixels, truncated to int here.
        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.normal));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.red2));
        tabStrip.setTextColor(getResources().getColor(R.color.black));
        // The selected tab text uses the same colour as the indicator.
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.red2));
        tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
    }

}
