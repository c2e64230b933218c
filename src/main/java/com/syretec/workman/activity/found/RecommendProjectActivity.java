/*
 * Screen that shows one service project, passed in the intent extra "data", and sends a
 * recommendation message for it. onCreate binds the views and finishes at once if the extra is
 * missing; otherwise it fills in the image, title, service-mode text and price. The submit button
 * calls applyHelp with the project id, its user-help id and the message text, and
 * RecommendProjectCallback handles the reply, including the loading dialog and closing the screen.
 */
package com.syretec.workman.activity.found;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

public class RecommendProjectActivity extends BaseActivity {

    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_title)
    TextView  mTvTitle;
    @Bind(R.id.tv_type)
    TextView  mTvType;
    @Bind(R.id.btv_price)
    BabushkaText mBtvPrice;
    @Bind(R.id.item_msg)
    UserInfoItemEdit mItemMsg;

    @Bind(R.id.bt_submit)
    Button    mBtSubmit;

    BeanServiceProject project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_project);
        // bind must run after setContentView so that the @Bind views exist; it also attaches the
        // @OnClick handler to bt_submit.
        ButterKnife.bind(this);

        // SelectProjectActivity sets the user-help id on this project before sending it, and
        // submitRecommend and the callback both read that id.
        project = (BeanServiceProject) getIntent().getSerializableExtra("data");
        // With no project, showProject and submitRecommend would both dereference null, so the
        // screen closes instead.
        if (project == null)
            finish();
        else showProject();
    }

    private void showProject() {
        ImageLoaderHelper.getInstance().display(OrderUtils.getInstance().firstPart(project.getImages()), mImg);
        mTvTitle.setText(project.getSpName());
        mTvType.setText(OrderUtils.getInstance().getServiceModeText(project.getServiceMode()));

        // The spans are cleared first so that a second call replaces the price instead of adding
        // to it. For example, a price of 50 becomes the app_rmb string plus 50 in the big bold
        // size, followed by "/" and the units in the normal size; rebuildText then applies both
        // pieces.
        mBtvPrice.clearSpans();
        AppUtil.setBabushaText(mBtvPrice, context.getString(R.string.app_rmb) + project.getPrice(), R.dimen.big, R.color.red2, Typeface.BOLD);
        AppUtil.setBabushaText(mBtvPrice, "/" + project.getUnits(), R.dimen.normal, R.color.red2, Typeface.BOLD);
        mBtvPrice.rebuildText();
    }

    @OnClick({R.id.bt_submit})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.bt_submit:
                submitRecommend(mItemMsg.getValueText());
                break;
        }
    }

    /**
     * The message is whatever text mItemMsg holds, and it may be empty; the request itself does
     * not check it.
     */
    private void submitRecommend(String msg){
        httpClient.applyHelp(project.getId(),project.getUserHelpId(),msg,new RecommendProjectCallback(this));
    }

}
