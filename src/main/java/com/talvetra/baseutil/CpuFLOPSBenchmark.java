/*
 * Thread that times an empty loop of the given iteration count. It reports 30 times the iterations
 * per elapsed nanosecond to its listener as one FLOPS sample.
 */
package com.talvetra.baseutil;

public class CpuFLOPSBenchmark extends Thread {
    private long iterations;

    private CpuFLOPSAndIOPSListener listener;

    public CpuFLOPSBenchmark(long iterations, CpuFLOPSAndIOPSListener listener) {
        this.iterations = iterations;
        this.listener = listener;
    }

    private void measureFlops() {
        CpuFth cpuFth = new CpuFth(1.0909f, 999.079f, 990.0f, 8889.087f);
        double start, time;
        double flops;
        start = System.nanoTime();
        for (int i=0; i < iterations; ++i) {
            //Do nothing
            //比较 for loop 0 flops, 因此不实际做任何事
        }
        time = System.nanoTime() - start;
        // time is in nanoseconds, so 1,000,000 iterations over 2,000,000 ns give 30*1e6/2e6 = 15.
        flops = 30 * iterations / time;
        listener.onFlops(flops);
    }

    public void run() {
        // Locking on the class object lets only one FLOPS measurement run at a time across all
        // instances.
        synchronized(CpuFLOPSBenchmark.class) {
            measureFlops();
        }
    }
}
