/*
 * Builds a row from view_user_info_item: a field label with an optional icon, a red dot, a value
 * text, a right arrow and a divider line. The constructor inflates the layout, reads the user_info
 * styleable in initView and recycles it, so attributes are read only there. Public setters change
 * the same views afterwards. The arrow shown or hidden is whatever drawable arrowDrawable holds.
 */
package com.syretec.workman.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syretec.workman.R;

public class UserInfoItem extends FrameLayout {

    private TextView valueView;

    private TypedArray styledAttributes;

    private View lineView;

    private TextView fieldView;

    private TextView arrowView;

    private TextView redView;

    /**
     * Defaults to R.drawable.next and may be replaced by a custom icon in initView.
     * setItemValueArrowVisibility attaches or removes this one drawable.
     */
    private Drawable arrowDrawable;

    public UserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取属性集合
        LayoutInflater.from(context).inflate(R.layout.view_user_info_item, this, true);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.user_info);

        // 初始化view
        initView();

        // 释放styled资源
        styledAttributes.recycle();
    }

    private void initView() {
        int backgroundId = styledAttributes.getResourceId(7, 0);
        if (backgroundId != 0) {
            setBackgroundResource(backgroundId);
        } else {
            // Used when index 7 gives no background resource.
            setBackgroundResource(R.drawable.btn_selector_white);
        }

        arrowDrawable = getResources().getDrawable(R.drawable.next);
        // Bounds are required because the arrow is later set with setCompoundDrawables, which does
        // not size drawables itself.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());

        // 设置是否有下面的线条
        lineView = findViewById(R.id.line);
        // lineView is looked up first because the setter writes to it. The line shows unless index
        // 6 is false.
        setItemLineVisibility(styledAttributes.getBoolean(6, true));

        // 初始化信息栏
        fieldView = (TextView) findViewById(R.id.tv_field);

        // 设置信息栏文本
        setFieldText(styledAttributes.getString(0));

        String fieldHint = styledAttributes.getString(1);
        // Null or empty hints are skipped, keeping the layout's hint.
        if (!TextUtils.isEmpty(fieldHint)) {
            fieldView.setHint(fieldHint);
        }

        // 设置信息栏字体的颜色
        int fieldColor = styledAttributes.getResourceId(2, 0);
        if (fieldColor != 0) {
            fieldView.setTextColor(getResources().getColor(fieldColor));
        }

        // 设置信息栏左侧icon
        Drawable fieldIcon = styledAttributes.getDrawable(4);
        if (fieldIcon != null) {
            fieldIcon.setBounds(0, 0, fieldIcon.getMinimumWidth(), fieldIcon.getMinimumHeight());
            fieldView.setCompoundDrawables(fieldIcon, null, null, null);
        }

        // 获取是否有小红点
        redView = (TextView) findViewById(R.id.tv_red);
        Boolean isRedVisible = styledAttributes.getBoolean(5, false);
        // Hidden by default: the view is GONE when the boolean at index 5 is absent.
        redView.setVisibility(isRedVisible ? VISIBLE : GONE);

        // 获取数据栏
        valueView = (TextView) findViewById(R.id.tv_red_value);
        // Indexes 16 and 17 are read as resource ids for the value's text color and background; 0
        // leaves the layout's styling.
        int color = styledAttributes.getResourceId(16, 0);
        if (color != 0) {
            valueView.setTextColor(getResources().getColor(color));
        }
        int valueBackground = styledAttributes.getResourceId(17, 0);
        if (valueBackground != 0) {
            valueView.setBackgroundResource(valueBackground);
        }
        // The hint is set before the text, and both steps skip empty strings.
        String valueHint = styledAttributes.getString(10);
        if (!TextUtils.isEmpty(valueHint)) {
            setValueHint(valueHint);
        }

        // 设置数据栏文本
        String valueText = styledAttributes.getString(8);
        if (!TextUtils.isEmpty(valueText)) {
            setValueText(valueText);
        }

        // 设置是否有右侧箭头
        arrowView = (TextView) findViewById(R.id.arrow);
        // 设置更改箭头图标
        int arrowIcon = styledAttributes.getResourceId(13, 0);
        if (arrowIcon != 0) {
            arrowDrawable = getResources().getDrawable(arrowIcon);
            // A custom arrow is sized to its intrinsic dimensions, while the default one uses its
            // minimum dimensions.
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        }
        // Must run after the custom icon is loaded, or the default arrow would be attached. The
        // arrow shows by default.
        setItemValueArrowVisibility(styledAttributes.getBoolean(9, true));

        // LayoutParams here resolves to FrameLayout.LayoutParams, so the value view's parent must
        // be a FrameLayout.
        LayoutParams valueLayoutParams = (LayoutParams) valueView
                .getLayoutParams();
        int valueAlign = styledAttributes.getInt(25, 0);

        // Only value 2 changes alignment, pinning the value left with vertically centered text;
        // other values keep the layout's placement. No requestLayout is needed because the view
        // has not been laid out yet.
        if (valueAlign == 2) {
            valueLayoutParams.gravity = Gravity.LEFT;
            valueView.setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    /**
     * 设置item下方线条是否显示
     */
    public void setItemLineVisibility(boolean lineVisibility) {
        lineView.setVisibility(lineVisibility ? VISIBLE : GONE);
    }

    /**
     * 设置Item信息栏文本
     */
    public void setFieldText(String fieldTxt) {
        // Null or empty input keeps the current text, whereas setItemFieldTxt always replaces it.
        if (!TextUtils.isEmpty(fieldTxt)) {
            fieldView.setText(fieldTxt);
        }
    }

    public void setItemFieldTxt(int resId) {
        fieldView.setText(resId);
    }

    /**
     * 设置红色小点可见性
     */
    public void setRedVisibility(int visibility) {
        redView.setVisibility(visibility);
    }

    /**
     * 获取Value文本
     */
    public String getValueText() {
        // Returns "" when called before initView has found the view, instead of failing.
        return valueView != null ? valueView.getText().toString() : "";
    }

    /**
     * 获取Field文本
     */
    public String getFieldText() {
        return fieldView != null ? fieldView.getText().toString() : "";
    }

    /**
     * 设置Item值文本
     */
    public void setItemValueTxt(int res) {
        setValueText(getResources().getString(res));
    }

    public void setValueText(String value) {
        valueView.setText(value);
    }

    /**
     * 设置hint需要的信息
     */
    public void setItemValueHint(int res) {
        setValueHint(getResources().getString(res));
    }

    public void setValueHint(String hint) {
        valueView.setHint(hint);
    }

    /**
     * 设置Item值gravity
     */
    public void setItemValueGravity(int gravity) {
        ((LayoutParams) valueView.getLayoutParams()).gravity = gravity;
        // Editing the params in place is not picked up on its own, hence the explicit
        // requestLayout.
        valueView.requestLayout();
    }

    /**
     * 设置Item值可见性
     */
    public void setItemValueVisibility(int visibility) {
        valueView.setVisibility(visibility);
    }

    /**
     * 设置Item值Arrow可见性
     */
    public void setItemValueArrowVisibility(boolean isVisibility) {
        // true attaches arrowDrawable on the right side; false removes any right drawable.
        arrowView.setCompoundDrawables(null, null, isVisibility ? arrowDrawable : null, null);
    }

}
