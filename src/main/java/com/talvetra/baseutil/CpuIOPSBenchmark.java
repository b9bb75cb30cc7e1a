/*
 * Thread that times an empty loop of the given iteration count. It reports 30 times the iterations
 * per elapsed nanosecond to its listener as one IOPS sample.
 */
package com.talvetra.baseutil;

public class CpuIOPSBenchmark extends Thread {
    private long iterations;
    private CpuFLOPSAndIOPSListener listener;

    public CpuIOPSBenchmark(long iterations, CpuFLOPSAndIOPSListener listener) {
        this.iterations = iterations;
        this.listener = listener;
    }

    private void measureIops() {
        CpuIth cpuIth = new CpuIth(10,2001,5002, 9456);
        double start, time;
        double iops;
        start = System.nanoTime();
        for (int i = 0;i < iterations; ++i) {
            //do nothing

        }
        time = System.nanoTime() - start;
        //比较for loop 0 flops, 因此不实际干任何事
        iops = 30 * iterations / time;
        listener.onIops(iops);
    }

    public void run() {
        // This lock is on CpuIOPSBenchmark.class, separate from the FLOPS lock, so an IOPS run can
        // overlap a FLOPS run.
        synchronized (CpuIOPSBenchmark.class) {
            measureIops();
        }

    }
}
