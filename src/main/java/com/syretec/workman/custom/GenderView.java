package com.syretec.workman.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretec.workman.R;

/**
 * Two-choice gender toggle. getResult gives 0 while nothing is chosen, 1 for male and -1 for
 * female, the values CurUser.gender uses.
 */
public class GenderView extends LinearLayout implements View.OnClickListener {

    private final TextView male;
    private final TextView female;
    private int gender;

    public GenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        male = addOption(R.string.app_male);
        female = addOption(R.string.app_female);
        setGender(0);
    }

    private TextView addOption(int textRes) {
        TextView option = new TextView(getContext());
        option.setText(textRes);
        option.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        option.setPadding(padding * 2, padding, padding * 2, padding);
        option.setOnClickListener(this);
        addView(option);
        return option;
    }

    @Override
    public void onClick(View v) {
        setGender(v == male ? 1 : -1);
    }

    /**
     * Any value other than 1 or -1 clears the choice.
     */
    public void setGender(int gender) {
        this.gender = gender == 1 || gender == -1 ? gender : 0;
        int chosen = getResources().getColor(R.color.core_accent);
        int other = getResources().getColor(R.color.core_hint);
        male.setTextColor(this.gender == 1 ? chosen : other);
        female.setTextColor(this.gender == -1 ? chosen : other);
    }

    public int getResult() {
        return gender;
    }
}
