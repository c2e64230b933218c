// Stand-in for the IM SDK's io.rong.imkit.RongContext: the IM kit's context (a wrapper of the
// application context, so it reads the app's strings) and the views' hook for refreshed user and group
// info.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final List<Runnable> infoListeners = new ArrayList<>();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    public void addInfoListener(Runnable listener) {
        infoListeners.add(listener);
    }

    public void removeInfoListener(Runnable listener) {
        infoListeners.remove(listener);
    }

    void notifyInfoChanged() {
        for (Runnable listener : new ArrayList<>(infoListeners)) {
            listener.run();
        }
    }
}
