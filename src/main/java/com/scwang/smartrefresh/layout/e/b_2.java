/*
 * Runs a wrapped Runnable and clears it once that run completes, so later runs do nothing; any
 * throwable is passed to com.a.a.a.a.a.a.a_2.b.
 */
package com.scwang.smartrefresh.layout.e;

/**
 * 延迟执行的封装
 */
public class b_2 implements Runnable {

    public long a;
    public Runnable b = null;

    public b_2(Runnable runnable) {
        this.b = runnable;
    }

    public b_2(Runnable runnable, long delayMillis) {
        this.b = runnable;
        this.a = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (b != null) {
                b.run();
                b = null;
            }
        } catch (Throwable e) {
            com.a.a.a.a.a.a.a_2.b(e);
        }
    }
}
