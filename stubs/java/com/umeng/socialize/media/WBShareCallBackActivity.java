// Stand-in for the Umeng share SDK's WBShareCallBackActivity, the activity the Weibo app answers a
// share through. The Weibo app is not here, so it is a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
