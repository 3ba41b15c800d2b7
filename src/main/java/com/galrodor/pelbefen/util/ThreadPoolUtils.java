/*
 * Runs submitted tasks on one shared pool of background threads.
 */
package com.galrodor.pelbefen.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    // 核心线程池数量
    private static final int CORE_POOL_SIZE = 10;
    // 最大线程池数量
    private static final int MAX_POOL_SIZE = 10;
    // 线程存活时间：s 一个线程如果处于空闲状态，并且当前的线程数量大于corePoolSize，
    // 那么在指定时间后，这个空闲线程会被销毁
    private static final int KEEP_ALIVE_SECONDS = 50;

    /**
     * With core and max both 10, the pool stops at 10 threads and further tasks wait in the
     * unbounded queue instead of being rejected.
     */
    static Executor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
