/*
 * Shared state the benchmark callbacks update: sample counts, running averages and the result
 * listener.
 */
package com.talvetra.baseutil;

public class CpuBenchmark {

    int flopsSampleCount = 0;
    int iopsSampleCount = 0;
    double cpuFLOPS;
    double cpuIOPS;
    CpuBenchmarkListener listener = null;


}
