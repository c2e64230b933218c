/*
 * Click listener that closes the guide screen by finishing the GuidePageActivity it was given.
 */
package com.syretec.workman.activity;

import android.view.View;

class GuidePageFinishListener implements View.OnClickListener {
    private final GuidePageActivity activity;

    GuidePageFinishListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
