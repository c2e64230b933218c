/*
 * Builds an editable row from view_user_info_item_edit: a field label, an EditText for the value,
 * a remark text and a divider. The constructor reads the user_info styleable through initView and
 * then recycles it, so every attribute is read during construction. initView runs the field,
 * remark and value steps in that order, and the remark view must exist before the value step
 * writes the character counter into it. When counting is on, this view is its own TextWatcher and
 * rewrites the counter as "length/max" after each edit.
 */
package com.syretec.workman.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretec.workman.R;

public class UserInfoItemEdit extends LinearLayout implements TextWatcher {

    private EditText valueEdit;

    private TypedArray styledAttributes;

    /**
     * 0 means no length limit was set; the value is also the number shown after the slash in the
     * counter.
     */
    private int maxLength;

    private View lineView;

    private TextView remView;

    private TextView fieldView;

    public UserInfoItemEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取属性集合
        LayoutInflater.from(context).inflate(R.layout.view_user_info_item_edit, this, true);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.user_info);

        // 初始化view
        initView();

        // 释放styled资源
        styledAttributes.recycle();
    }

    /**
     * 应用属性
     */
    private void initView() {
        int backgroundId = styledAttributes.getResourceId(7, 0);
        if (backgroundId != 0) {
            setBackgroundResource(backgroundId);
        } else {
            setBackgroundResource(R.drawable.btn_selector_white);
        }

        // 设置是否有下面的线条
        lineView = findViewById(R.id.line);
        // The divider shows unless index 6 is false.
        boolean lineViewVisible = styledAttributes.getBoolean(6, true);
        lineView.setVisibility(lineViewVisible ? VISIBLE : GONE);

        // 初始化信息栏
        initFieldView();

        // 初始化备注栏
        initRemView();
        // 初始化内容编辑框
        initValueEdit();
    }

    private void initRemView() {
        // 获取提示栏
        remView = (TextView) findViewById(R.id.tv_rem);
        // Visible by default.
        boolean isRemVisible = styledAttributes.getBoolean(21, true);
        remView.setVisibility(isRemVisible ? VISIBLE : GONE);
        // 设置提示文本
        String remTxt = styledAttributes.getString(22);
        // Text set here is overwritten later by the counter when counting is enabled.
        if (!TextUtils.isEmpty(remTxt)) {
            setRemText(remTxt);
        }
        // 设置右侧图标
        int rightArrow = styledAttributes.getResourceId(23, 0);
        if (rightArrow != 0) {
            // The icon goes right of the remark at intrinsic size.
            remView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightArrow, 0);
        }
    }

    private void initValueEdit() {
        // 初始化内容编辑
        valueEdit = (EditText) findViewById(R.id.et_value);

        // 设置内容Hint
        String valueHint = styledAttributes
                .getString(10);
        // Hint and text are applied before the counter is first written, so the initial count
        // includes any text from index 8.
        if (!TextUtils.isEmpty(valueHint)) {
            setValueHint(valueHint);
        }

        // 设置内容文本
        String valueText = styledAttributes.getString(8);
        if (!TextUtils.isEmpty(valueText)) {
            setValueText(valueText);
        }

        // 设置输入框单行/多行
        int lines = styledAttributes.getInteger(11, 1);
        // The default of 1 keeps the layout's line setting. Any other value only turns single-line
        // mode off and sets no line count.
        if (lines != 1) {
            valueEdit.setSingleLine(false);
        }

        // 设置输入框大小
        int valueHeight = (int) styledAttributes.getDimension(14, 0);
        // A nonzero height switches to a tall, top-aligned editor. A negative dimension becomes
        // WRAP_CONTENT, and a positive one becomes an exact pixel height: 120.7 truncates to 120
        // px.
        if (valueHeight != 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
            linearLayout.setGravity(Gravity.TOP);
            // Keeps the left and right padding and replaces the top and bottom padding with
            // R.dimen.normal.
            linearLayout.setPadding(linearLayout.getPaddingLeft(),
                    getResources().getDimensionPixelSize(R.dimen.normal),
                    linearLayout.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.normal));
            valueEdit.setGravity(Gravity.TOP);
            // Cast to LinearLayout params, so the EditText's parent must be a LinearLayout.
            LayoutParams editLayoutParams = (LinearLayout.LayoutParams) valueEdit
                    .getLayoutParams();
            editLayoutParams.width = LayoutParams.MATCH_PARENT;
            editLayoutParams.height = valueHeight < 0 ? LayoutParams.WRAP_CONTENT : valueHeight;
            valueEdit.setLineSpacing(0, 1.2f);
            LinearLayout valueContainer = (LinearLayout) findViewById(R.id.linearLayout2);
            valueContainer.setOrientation(LinearLayout.VERTICAL);
            valueEdit.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Stops ancestors from taking the gesture, so a drag scrolls the text inside
                    // the editor rather than an outer scrolling container.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_UP) != 0
                            && (event.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
                        // Hands interception back once the event's action bits include ACTION_UP's
                        // bit, as on the up event that ends the touch.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false lets the EditText still handle the touch itself.
                    return false;
                }
            });
        }

        // 设置最大长度
        maxLength = styledAttributes
                .getInteger(20, 0);
        if (maxLength != 0) {
            // setFilters replaces any filters from the layout. With 20, typed and pasted text is
            // cut at 20 characters.
            valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 字数统计
        if (styledAttributes.getBoolean(19, false)) {
            // The counter is shown immediately: with text "abc" and maxLength 20, the remark reads
            // "3/20".
            valueEdit.addTextChangedListener(this);
            remView.setText(valueEdit.length() + "/" + maxLength);
        }

        // 设置是否可以编辑
        setItemValueEnabled(styledAttributes.getBoolean(15, true));

        // 设置内容颜色
        int valueColor = styledAttributes.getResourceId(16, 0);
        if (valueColor != 0) {
            valueEdit.setTextColor(getResources().getColor(valueColor));
        }

        // 设置字体类型
        int fontStyle = styledAttributes
                .getInt(18, 0);
        // Style values follow Typeface: 1 bold, 2 italic, 3 bold italic. 0 keeps the layout's
        // typeface.
        if (fontStyle != 0) {
            valueEdit.setTypeface(Typeface.defaultFromStyle(fontStyle));
        }

        // 设置允许输入的字符
        String inputMatchPattern = styledAttributes.getString(24);
        if (!TextUtils.isEmpty(inputMatchPattern)) {
            // Only characters in the pattern string are accepted, so "0123456789" allows digits
            // only. This replaces the existing key listener.
            valueEdit.setKeyListener(DigitsKeyListener.getInstance(inputMatchPattern));
        }

        valueEdit.setVerticalScrollBarEnabled(true);
    }

    /**
     * 设置Item值是否可以编辑
     */
    public void setItemValueEnabled(boolean isEnabled) {
        valueEdit.setEnabled(isEnabled);
    }

    private void initFieldView() {
        // 初始化信息栏
        fieldView = (TextView) findViewById(R.id.tv_field);
        // 设置信息栏文本
        String fieldContent = styledAttributes.getString(0);
        if (!TextUtils.isEmpty(fieldContent)) {
            fieldView.setText(fieldContent);
        }
        // 设置信息栏字体的颜色
        int fieldColor = styledAttributes.getResourceId(2, 0);
        if (fieldColor != 0) {
            fieldView.setTextColor(getResources().getColor(fieldColor));
        }
        // 设置信息栏左侧icon
        int fieldIcon = styledAttributes.getResourceId(4, 0);
        if (fieldIcon != 0) {
            // Unlike UserInfoItem, the icon is read as a resource id and sized by its intrinsic
            // bounds.
            fieldView.setCompoundDrawablesWithIntrinsicBounds(fieldIcon, 0, 0, 0);
        }
        // 设置信息栏字体类型
        int fieldFontStyle = styledAttributes
                .getInt(3, 0);
        if (fieldFontStyle != 0) {
            fieldView.setTypeface(Typeface.defaultFromStyle(fieldFontStyle));
        }
    }

    /**
     * 设置Item信息栏文本
     */
    public void setFieldText(String fieldText) {
        // Applies any value, including empty, unlike the init step, which skips empty text.
        fieldView.setText(fieldText);
    }

    public void setItemFieldTxt(int resId) {
        fieldView.setText(resId);
    }

    /**
     * 获取Value文本
     */
    public String getValueText() {
        // Returns "" if called before initView.
        return valueEdit != null ? valueEdit.getText().toString() : "";
    }

    /**
     * Callers can attach their own listeners to it; setting new filters on it drops the length
     * limit.
     */
    public EditText getValueEdit() {
        return valueEdit;
    }

    /**
     * 设置Item备注栏文本
     */
    public void setItemRemTxt(int res) {
        setRemText(getResources().getString(res));
    }

    public void setRemText(String txt) {
        remView.setText(txt);
    }

    /**
     * 设置Item备注栏可见性
     */
    public void setItemRemVisibility(int visibility) {
        remView.setVisibility(visibility);
    }

    /**
     * 设置Item值文本
     */
    public void setItemValueTxt(int res) {
        setValueText(getResources().getString(res));
    }

    public void setValueText(String value) {
        valueEdit.setText(value);
    }

    /**
     * 设置hint需要的信息
     */
    public void setItemValueHint(int res) {
        setValueHint(getResources().getString(res));
    }

    public void setValueHint(String hint) {
        valueEdit.setHint(hint);
    }


    /**
     * Required by TextWatcher and left empty, as is onTextChanged; only afterTextChanged updates
     * the counter.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable ei) {
        // Uses the EditText's length after the edit, so deleting one character from "abcd" with
        // max 20 shows "3/20".
        remView.setText(valueEdit.length() + "/" + maxLength);
    }
}
