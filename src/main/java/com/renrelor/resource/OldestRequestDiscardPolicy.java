/*
 * Handles a task the executor refused. It evicts one queued task and cancels the request behind it
 * when that task is a PriorityRequestRunnable, then submits the refused task again.
 */
package com.renrelor.resource;

import com.renrelor.exception.InternalException;
import com.renrelor.network.DefaultHttpHandler;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class OldestRequestDiscardPolicy implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        // After shutdown the refused task is dropped without any exception.
        if (!e.isShutdown()) {
            Runnable toBeDiscard = null;
            if ((e.getQueue() instanceof PriorityBlockingQueue) || (e.getQueue() instanceof PriorityQueue)) {
                // Walks to the last element the iterator yields; a priority queue's iterator
                // follows no particular order, so this is not guaranteed to be the lowest-priority
                // task.
                Iterator<Runnable> it = e.getQueue().iterator();
                while (it.hasNext()) {
                    toBeDiscard = it.next();
                }
                if (toBeDiscard != null) {
                    e.getQueue().remove(toBeDiscard);
                }
            } else {
                // Other queues give up their head, which in a FIFO queue is the task that has
                // waited longest.
                toBeDiscard = e.getQueue().poll();
            }
            if (toBeDiscard != null && (toBeDiscard instanceof DefaultHttpHandler.PriorityRequestRunnable)) {
                DefaultHttpHandler.PriorityRequestRunnable runnable = (DefaultHttpHandler.PriorityRequestRunnable) toBeDiscard;
                runnable.getRequest().cancelRequest(new InternalException(-61439, "rejectedExecution:oldest request Discard"));
            }
            e.execute(r);
        }
    }
}
