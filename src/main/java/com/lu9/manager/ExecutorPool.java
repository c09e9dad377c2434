/*
 * Wraps a lazily built ThreadPoolExecutor for submitting tasks and removing queued ones. Both
 * methods are synchronized, so concurrent callers cannot create two executors.
 */
package com.lu9.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorPool {

    private int corePoolSize;//corePoolSize 线程池中核心线程的数量，
    private int maxPoolSize;//maximumPoolSize 线程池中能拥有最多线程数
    private long keepAliveTime;//线程存活时间
    private ThreadPoolExecutor executor;

    ExecutorPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    public synchronized void execute(Runnable task) {
        // Null tasks are ignored without an error.
        if (task != null) {
            // Built on first use and rebuilt after a shutdown, with keepAliveTime in milliseconds.
            // With the unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of
            // growing the pool past corePoolSize.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),// 创建线程的工厂
                        new ThreadPoolExecutor.AbortPolicy()// 抛出拒绝执行的异常
                );
            }
            executor.execute(task);
        }
    }

    public synchronized void cancel(Runnable r) {
        if (executor != null) {
            // Only a task still waiting in the queue can be removed; a task that is already
            // running is not affected.
            if (!executor.isShutdown() || executor.isTerminating()) {
                executor.getQueue().remove(r);
            }
        }
    }
}
