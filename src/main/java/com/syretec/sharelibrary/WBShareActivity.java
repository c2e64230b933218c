package com.syretec.sharelibrary;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博的回调
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
