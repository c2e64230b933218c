// Stand-in for SystemBarTintManager of the SystemBarTint library (here in package com.systembar.tint), which no
// registry serves under this package: over a translucent status bar it lays a view of the status bar's height at
// the top of the window and colours it.
package com.systembar.tint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Tinting has effect only when the content draws under a translucent status bar.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            statusBarTintView = null;
            return;
        }
        int heightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = heightId > 0 ? activity.getResources().getDimensionPixelSize(heightId) : 0;
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int colorResId) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(statusBarTintView.getResources().getColor(colorResId));
        }
    }
}
