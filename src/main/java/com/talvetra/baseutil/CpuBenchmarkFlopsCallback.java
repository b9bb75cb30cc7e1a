/*
 * Averages FLOPS samples into the shared CpuBenchmark and reports the average once sampleTotal
 * samples have arrived; IOPS samples are ignored.
 */
package com.talvetra.baseutil;

class CpuBenchmarkFlopsCallback implements CpuFLOPSAndIOPSListener {

    int sampleTotal;
    CpuBenchmark benchmark;

    @Override
    public void onFlops(double flops) {
        benchmark.flopsSampleCount++;
        // Dividing each sample by sampleTotal builds the mean step by step: with sampleTotal 4 and
        // samples 2, 4, 6 and 8, cpuFLOPS ends at 5.
        benchmark.cpuFLOPS += flops / sampleTotal;
        if (benchmark.flopsSampleCount == sampleTotal) {
            benchmark.listener.onFlops(benchmark.cpuFLOPS);
            DebugLog.info("CpuBenchmark", "The mCpuFLOPS is " + benchmark.cpuFLOPS);
        }
    }

    @Override
    public void onIops(double iops) {

    }
}
