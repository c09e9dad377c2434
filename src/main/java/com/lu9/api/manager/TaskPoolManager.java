/*
 * Keeps core size, maximum size and keep-alive settings for a thread pool, and lets callers remove
 * a queued task before it runs.
 */
package com.lu9.api.manager;

import java.util.concurrent.ThreadPoolExecutor;

public class TaskPoolManager {

	private ThreadPoolExecutor executor;
	
	private int corePoolSize;
	private int maxPoolSize;
	private long keepAliveTime;
	
	TaskPoolManager(int corePoolSize, int maxPoolSize, long keepAliveTime) {
		super();
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.keepAliveTime = keepAliveTime;
	}

	// Removes a task that is still waiting in the queue.
	public synchronized void cancel(Runnable runnable) {
		// isShutdown with !isTerminating means fully terminated; while shutdown is still draining,
		// removal from the queue is still attempted.
		if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
			return;
		}
		executor.getQueue().remove(runnable);
	}
}
