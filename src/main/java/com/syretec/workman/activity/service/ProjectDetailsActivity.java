/*
 * Reads a BeanServiceProject from the launching intent and asks httpClient for its detail by id,
 * passing a callback built with this activity. showDetail then renders a ReqServiceParams. Name,
 * city, price, mode, description and images come from the fetched params, while sales, star
 * rating, comment count and button visibility still come from the project passed in. The pager and
 * its dot indicator both rely on staffImages, which showDetail refills before showImages rebuilds
 * them.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.ImagePagerActivity;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.ShareHelper;
import com.syretec.workman.util.StaffImageUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one service project passed in the "data" extra. It fetches the project's detail by id and
 * fills the header, price, image pager and score row. The bottom button shares the worker's page,
 * which lists their projects, rather than placing an order.
 */
public class ProjectDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.project_name)
    TextView mProjectName;
    @Bind(R.id.city)
    TextView mCity;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.serve_type)
    TextView mServeType;
    @Bind(R.id.sales_volume)
    TextView mSalesVolume;
    @Bind(R.id.item_des)
    UserInfoItem mItemDes;
    @Bind(R.id.item_score)
    UserInfoItem mItemScore;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Set once in onCreate from the extra. The loading, display and click paths read it without a
     * null check, which holds because a null extra stops the load from starting.
     */
    private BeanServiceProject serviceProject;
    /**
     * Created on the first share and kept so that onActivityResult can hand results to it; it
     * stays null if the user never shares.
     */
    private ShareHelper shareHelper;
    /**
     * Backs both the pager pages and the full-screen viewer, so the position passed to
     * ImagePagerActivity indexes the same list the pages were built from.
     */
    List<StaffImage> staffImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);

        serviceProject = (BeanServiceProject) getIntent().getSerializableExtra("data");
        // finish() only schedules closing, so it is the else branch that keeps the detail request
        // from being sent without a project.
        if (serviceProject == null)
            finish();
        else {
            initEmpty();
            loadDetail();
        }
    }

    private void initEmpty() {

    }

    private void loadDetail() {
        httpClient.getServiceDetail(serviceProject.getId(), new ProjectDetailsRequestCallback(ProjectDetailsActivity.this));
    }

    final void showDetail(ReqServiceParams serviceParams) {
        final OrderUtils utils = OrderUtils.getInstance();
        mTitleBar.setTitleText(serviceParams.getSpName());
        mProjectName.setText(serviceParams.getSpName());
        // The city line shows only when a city name exists and the service mode is not 3.
        // Otherwise it is hidden rather than left showing earlier text.
        if (!TextUtils.isEmpty(serviceParams.getCityName()) && serviceParams.getServiceMode() != 3) {
            mCity.setText("服务城市：" + serviceParams.getCityName());
            mCity.setVisibility(View.VISIBLE);
        } else
            mCity.setVisibility(View.GONE);
        // The text is the currency sign, the formatted amount, a slash and the unit. For example,
        // if formatMoney returns "50" and the unit is "次", it reads "￥50/次".
        mPrice.setText("￥" + OrderUtils.getInstance().formatMoney(serviceParams.getPrice()) + "/" + serviceParams.getUnits());
        mServeType.setText(utils.getServiceModeText(serviceParams.getServiceMode()));
        mServeType.setCompoundDrawablesWithIntrinsicBounds(utils.getServiceModeIcon(serviceParams.getServiceMode()), 0, 0, 0);
        mSalesVolume.setText(String.format("已有%s人购买", serviceProject.getSales()));
        mItemDes.setFieldText(serviceParams.getSpContent());
        // A star value of 0 or less shows the bare label with no score. Above 0, formatRatio
        // combines the star value and comment count into the shown score.
        if (serviceProject.getStar() > 0)
            mItemScore.setFieldText(String.format("顾客评价 %s分", OrderUtils.getInstance().formatRatio(serviceProject.getStar(), serviceProject.getCommentNum())));
        else
            mItemScore.setFieldText("顾客评价");

        // Cleared before adding so that a second showDetail call does not append duplicate images.
        staffImages.clear();
        staffImages.addAll(StaffImageUploader.getInstance().parseImages(serviceParams.getImages()));
        showImages();

        // The share button is hidden only when the passed project's state is -3.
        mBtSubmit.setVisibility(serviceProject.getState() != -3 ? View.VISIBLE : View.GONE);
    }

    private void showImages() {
        // Dots are removed first so each call starts from an empty indicator. With no images
        // nothing else runs, and the pager keeps whatever adapter it had.
        mRadioGroup.removeAllViews();
        if (staffImages.size() > 0) {
            for (int i = 0; i < staffImages.size(); i++) {
                RadioButton button = (RadioButton) View.inflate(context, R.layout.radio_dot, null);
                // Each dot is 8dp square with 8dp horizontal and 4dp vertical margins, converted
                // to pixels for the screen density.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(AmountUtil.dpToPx(context, 8), AmountUtil.dpToPx(context, 8));
                params.setMargins(AmountUtil.dpToPx(context, 8), AmountUtil.dpToPx(context, 4), AmountUtil.dpToPx(context, 8), AmountUtil.dpToPx(context, 4));
                button.setLayoutParams(params);
                mRadioGroup.addView(button);
            }
            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
            // With a single image the dot row is hidden, since one dot carries no position.
            if (staffImages.size() <= 1)
                mRadioGroup.setVisibility(View.GONE);

            List<View> views = new ArrayList<>();
            for (int i = 0; i < staffImages.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderHelper.getInstance().display(staffImages.get(i).getImage(), imageView);
                // Copied into a final local so that each listener keeps its own index. With three
                // images, tapping the second view opens the viewer at position 1.
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.start(context, staffImages, position);
                    }
                });
                views.add(imageView);
            }
            ImagePagerAdapter adapter = new ImagePagerAdapter(views);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int selectIndex) {
                    // getChildAt returns null for an index past the number of dots, which the
                    // check guards against.
                    RadioButton button = (RadioButton) mRadioGroup.getChildAt(selectIndex);
                    if (button != null)
                        button.setChecked(true);
                }
            });
        }
    }

    @Override
    @OnClick({R.id.bt_submit, R.id.item_score})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                share();
                break;
            case R.id.item_score: {
                Intent intent = new Intent(context, CommentListActivity.class);
                // The comment list receives the project id under the "value" extra.
                intent.putExtra("value", serviceProject.getId());
                startActivity(intent);
                break;
            }
        }
    }

    private void share() {
        if (shareHelper == null)
            shareHelper = new ShareHelper(this);
        shareHelper.shareUserProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the share flow only after a share has created the helper; before that they
        // stop at the base class.
        if (shareHelper != null)
            shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All pages are built up front. The adapter only attaches and detaches them by position, so
     * every image view stays in memory while the adapter is in use.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<View> views;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, and isViewFromObject matches it by
            // identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed but kept in the list, so the same instance is added again when
            // the page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
