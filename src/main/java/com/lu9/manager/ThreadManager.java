/*
 * Creates two shared ExecutorPool instances on first use. The getters are synchronized on the
 * class, so concurrent first calls still build each pool only once and every caller gets the same
 * one.
 */
package com.lu9.manager;

/**
 * 线程池管理: 单线程池用于依次执行的任务, 短任务池用于加载数据这类很快结束的任务
 */
public class ThreadManager {

	private static ExecutorPool singlePool;
	private static ExecutorPool shortPool;

	public static synchronized ExecutorPool getSinglePool() {
		if (singlePool == null) {
			singlePool = new ExecutorPool(1, 1, 5000L);
		}
		return singlePool;
	}

	public static synchronized ExecutorPool getShortPool() {
		if (shortPool == null) {
			shortPool = new ExecutorPool(3, 3, 5000L);
		}
		return shortPool;
	}
}
