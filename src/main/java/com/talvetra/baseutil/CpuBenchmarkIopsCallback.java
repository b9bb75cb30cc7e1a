/*
 * Averages IOPS samples into the shared CpuBenchmark and reports the average once sampleTotal
 * samples have arrived; FLOPS samples are ignored.
 */
package com.talvetra.baseutil;

class CpuBenchmarkIopsCallback implements CpuFLOPSAndIOPSListener {
    int sampleTotal;
    CpuBenchmark benchmark;

    @Override
    public void onIops(double iops) {
        benchmark.iopsSampleCount++;
        benchmark.cpuIOPS += iops / sampleTotal;
        // Reports only when the count equals sampleTotal exactly. Later samples still add to
        // cpuIOPS but trigger no report, and listener must be set by the time the count is
        // reached.
        if (benchmark.iopsSampleCount == sampleTotal) {
            benchmark.listener.onIops(benchmark.cpuIOPS);
            DebugLog.info("CpuBenchmark", "The mCpuIOPS is " + benchmark.cpuIOPS);
        }
    }

    @Override
    public void onFlops(double flops) {
    }
}
