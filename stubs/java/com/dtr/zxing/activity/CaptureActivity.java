// Stand-in for CaptureActivity, the QR scanner screen of the zxing-based scanner library (com.dtr.zxing), which no
// registry serves. Scanning needs the camera, a device this stand-in does not drive: the screen closes at once with
// RESULT_CANCELED, as when the user backs out of the scanner. A run supplies a scan result as the host would.
package com.dtr.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
