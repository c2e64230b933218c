/*
 * Builds a reusable title bar from view_title_bar_layout, holding a title, a back button, and left
 * and right action buttons. The constructor inflates the layout, reads the title_bar styleable,
 * applies it in a fixed order and recycles the attributes, so every attribute read must happen
 * inside applyAttributes. Afterwards the public setters and getters change or expose the same four
 * views. The back button finishes the host activity unless its click listener is replaced.
 */
package com.syretec.workman.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syretec.workman.R;

/**
 * 应用通用标题栏
 */
public class TitleBar extends FrameLayout {

    /**
     * Valid only during construction; it is recycled as soon as applyAttributes returns.
     */
    private TypedArray styledAttributes;
    private TextView titleView;
    private Button leftButton;
    private Button rightButton;
    private Button backButton;

    /**
     * Inflation comes before applyAttributes because each init step finds its views by id.
     * Recycling comes after it, so no attribute is read once the array is released.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate view
        LayoutInflater.from(context).inflate(R.layout.view_title_bar_layout, this, true);
        // 获取属性集合
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.title_bar);
        // 应用属性
        applyAttributes();
        // 释放styled资源
        styledAttributes.recycle();
    }

    /**
     * 应用属性
     */
    private void applyAttributes() {
        // 设置标题栏背景
        int backgroundResId = styledAttributes.getResourceId(13, 0);
        // A resource id of 0 means index 13 is unset; the bar then falls back to R.color.red2.
        if (backgroundResId != 0) {
            setBackgroundResource(backgroundResId);
        } else {
            setBackgroundResource(R.color.red2);
        }
        // 初始化标题
        initTitle();
        // 初始化返回按钮
        initBackButton();
        // 初始化左侧按钮
        initLeftButton();
        // 初始化右侧按钮
        initRightButton();
    }

    /**
     * 初始化中间标题
     */
    private void initTitle() {
        titleView = (TextView) findViewById(R.id.title);
        String titleTxt = styledAttributes.getString(0);
        // Null or empty text keeps the title text from the layout.
        if (!TextUtils.isEmpty(titleTxt)) {
            titleView.setText(titleTxt);
        }
        // 设置标题icon
        Drawable titleIcon = styledAttributes.getDrawable(12);
        if (titleIcon != null) {
            // setCompoundDrawables needs explicit bounds, so the drawable's minimum width and
            // height are used as its size.
            titleIcon.setBounds(0, 0, titleIcon.getMinimumWidth(),
                    titleIcon.getMinimumHeight());
            titleView.setCompoundDrawables(titleIcon, null, null, null);
        }
        // 设置标题颜色
        int titleColor = styledAttributes.getResourceId(14, 0);
        // Index 14 is read as a color resource id and resolved through getResources().getColor.
        if (titleColor != 0) {
            titleView.setTextColor(getResources().getColor(titleColor));
        }
    }

    /**
     * 居中显示标题
     */
    public void centerTitle() {
        // Replaces the title's layout params entirely, so the title's parent must be a
        // RelativeLayout, and any earlier rules or margins are dropped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // With both centering rules, the title sits in the middle of its parent regardless of the
        // buttons beside it.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        titleView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化左侧按钮
     */
    private void initLeftButton() {
        leftButton = (Button) findViewById(R.id.action_left);
        // 设置文字
        String leftBtnTxt = styledAttributes.getString(3);
        // Unlike the title and the right button, an empty string is still applied here, which
        // clears the layout's text.
        if (leftBtnTxt != null) {
            leftButton.setText(leftBtnTxt);
        }
        // 设置可见性
        boolean isLeftActionVisible = styledAttributes.getBoolean(2, false);
        if (isLeftActionVisible) {
            leftButton.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the hidden button keeps its space.
            leftButton.setVisibility(INVISIBLE);
        }
        // 设置背景
        Drawable backGround = styledAttributes.getDrawable(6);
        if (backGround != null) {
            leftButton.setBackgroundDrawable(backGround);
        }
        // 设置左测icon
        Drawable leftIcon = styledAttributes.getDrawable(8);
        // Runs unconditionally, so a null icon clears any left drawable set in the layout.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
    }

    /**
     * 初始化返回按钮
     */
    private void initBackButton() {
        backButton = (Button) findViewById(R.id.back);
        // 设置是否有返回按钮
        boolean hasBackButton = styledAttributes.getBoolean(9, true);
        if (hasBackButton) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }

        // 设置返回按钮上的文字
        String backButtonTxt = styledAttributes.getString(10);
        if (!TextUtils.isEmpty(backButtonTxt)) {
            backButton.setText(backButtonTxt);
        }

        // 设置返回按钮上的图标
        int backButtonIcon = styledAttributes.getResourceId(11, 0);
        if (backButtonIcon != 0) {
            // The icon goes on the left side, sized to its intrinsic bounds.
            backButton.setCompoundDrawablesWithIntrinsicBounds(backButtonIcon, 0, 0, 0);
        }

        // Casts the context, so the bar must be inflated with an Activity as its context;
        // setBackBtnClickListener replaces this behaviour.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * 设置标题栏各个视图可见性
     */
    public void setViewVisibility(boolean showBackButton, boolean showLeftButton, boolean showTitle, boolean showRightButton) {
        // Hidden views become GONE here, unlike the INVISIBLE used during init and by hideLeftBtn
        // and hideRightBtn. Callable only after construction, because the init methods assign all
        // four fields.
        backButton.setVisibility(showBackButton ? VISIBLE : GONE);
        leftButton.setVisibility(showLeftButton ? VISIBLE : GONE);
        rightButton.setVisibility(showRightButton ? VISIBLE : GONE);
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
    }


    /**
     * 初始化右侧按钮
     */
    private void initRightButton() {
        rightButton = (Button) findViewById(R.id.action_right);
        // 设置文字
        String rightBtnTxt = styledAttributes.getString(5);
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
        }
        // 设置可见性
        boolean isRightActionVisible = styledAttributes.getBoolean(4, false);
        if (isRightActionVisible) {
            rightButton.setVisibility(VISIBLE);
        } else {
            // Hidden by default as INVISIBLE, which keeps its space.
            rightButton.setVisibility(INVISIBLE);
        }
        // 设置右侧icon
        int rightIcon = styledAttributes.getResourceId(7, 0);
        if (rightIcon != 0) {
            // The icon is placed on the right side of the button text.
            setRightBtnRightResource(rightIcon);
        }
    }

    /**
     * Static, so it can be used without a TitleBar instance.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension named status_bar_height. getIdentifier returns 0 when it
        // is absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置标题栏中间文字
     */
    public void setTitleText(String titleTxt) {
        titleView.setText(titleTxt);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * 设置标题icon
     */
    public void setTitleLeftIcon(int resId) {
        // Puts the icon left of the title at intrinsic size; a resId of 0 removes it.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * 设置标题栏左侧按钮文字
     */
    public void setLeftBtnText(String leftBtnTxt) {
        leftButton.setText(leftBtnTxt);
    }

    public void setLeftBtnName(int resId) {
        leftButton.setText(resId);
    }

    /**
     * 设置标题栏左侧按钮背景
     */
    public void setLeftBtnBackgroundResource(int backGround) {
        leftButton.setBackgroundResource(backGround);
    }

    /**
     * 设置左侧按钮点击事件
     */
    public void setLeftBtnClickListener(OnClickListener onClickListener) {
        leftButton.setOnClickListener(onClickListener);
    }

    /**
     * 显示左侧按钮
     */
    public void showLeftBtn() {
        leftButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏左侧按钮
     */
    public void hideLeftBtn() {
        // INVISIBLE keeps the button's space, unlike setViewVisibility.
        leftButton.setVisibility(INVISIBLE);
    }

    /**
     * 设置标题栏右边按钮文字
     */
    public void setRightBtnText(String rightBtnTxt) {
        rightButton.setText(rightBtnTxt);
    }

    /**
     * 设置右侧按钮是否可用
     */
    public void setRightBtnEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public void setRightBtnName(int resId) {
        rightButton.setText(resId);
    }

    public void setRightBtnRightResource(int resId) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * 设置右侧按钮点击事件
     */
    public void setRightBtnClickListener(OnClickListener onClickListener) {
        rightButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧按钮可见性
     */
    public void setRightBtnVisibility(int visibility) {
        // Expects View.VISIBLE, INVISIBLE or GONE.
        rightButton.setVisibility(visibility);
    }

    /**
     * 显示右侧按钮
     */
    public void showRightBtn() {
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRightBtn() {
        rightButton.setVisibility(INVISIBLE);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public Button getBackButton() {
        return backButton;
    }

    public void setBackBtnClickListener(OnClickListener onClickListener) {
        backButton.setOnClickListener(onClickListener);
    }

    public void setBackBtnVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    /**
     * Delegates to FrameLayout; the constructor's background step goes through it.
     */
    @Override
    public void setBackgroundResource(int backgroundResId) {
        super.setBackgroundResource(backgroundResId);
    }
}
