/*
 * Runs Runnables later on one shared Handler. Each call wraps the Runnable in a Message tagged
 * MSG_RUN, and the handler unwraps and runs it once the delay expires. post uses the fixed default
 * delay, and postDelayed uses a delay given by the caller.
 */
package com.syretec.workman.custom;

import android.os.Handler;
import android.os.Message;

/**
 * 默认延迟1666ms.
 */
public class DelayedTaskPoster {

    /**
     * Default wait used by post: 1000 + 666 = 1666 ms.
     */
    public static final int DEFAULT_DELAY = 1000 + 666;

    private static final int MSG_RUN = 1000;

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that first
     * initializes this class, and every posted Runnable runs on that thread.
     */
    private static final Handler handler = new RunnableMessageHandler();

    private DelayedTaskPoster() {
        // Throws even when reached through reflection, so the class stays static-only.
        super();
        throw new UnsupportedOperationException();
    }

    /**
     * @param r 需要被 post 的 Runnable
     */
    public static void post(Runnable r) {
        Message msg = new Message();
        msg.what = MSG_RUN;
        msg.obj = r;
        handler.sendMessageDelayed(msg, DEFAULT_DELAY);
    }

    /**
     * @param r     需要被 post 的 Runnable
     * @param delay 延时 (单位 ms)
     */
    public static void postDelayed(Runnable r, long delay) {
        Message msg = new Message();
        msg.what = MSG_RUN;
        msg.obj = r;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * 处理 MessageQueue 里面的 Message, 分发并运行 Runnable
     */
    private static class RunnableMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RUN:
                    // A MSG_RUN message with no payload is dropped instead of failing.
                    if (msg.obj != null) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
