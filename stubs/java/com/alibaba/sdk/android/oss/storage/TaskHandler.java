// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.storage.TaskHandler: a running transfer that can be
// cancelled.
package com.alibaba.sdk.android.oss.storage;

import java.util.concurrent.Future;

public class TaskHandler {
    volatile boolean cancelled;
    Future<?> future;

    public void cancel() {
        cancelled = true;
        if (future != null) future.cancel(true);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
