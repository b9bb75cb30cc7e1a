/*
 * Receives the final averaged FLOPS and IOPS results of a benchmark.
 */
package com.talvetra.baseutil;

public interface CpuBenchmarkListener {

    void onFlops(double mflops);

    void onIops(double mops);
}
