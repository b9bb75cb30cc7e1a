/*
 * Runnable that closes the Xlog appender through XLogProxy.closeLog and then counts down the
 * latch, so a thread waiting on it can continue.
 */
package com.dalvenix.core.log;

import java.util.concurrent.CountDownLatch;

class XLogProxy$3 implements Runnable {
    final CountDownLatch latch;

    XLogProxy$3(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public void run() {
        XLogProxy.closeLog();
        latch.countDown();
    }
}
