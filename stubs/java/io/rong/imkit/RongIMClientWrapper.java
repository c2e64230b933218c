// Stand-in for the IM SDK's io.rong.imkit.RongIMClientWrapper: the kit's way to register the
// connection status listener with the IM client.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIMClientWrapper {
    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }
}
