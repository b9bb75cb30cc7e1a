/*
 * Sums that CpuBenchmarkUtilsListener adds scaled results into, gated by sampleCount.
 */
package com.talvetra.baseutil;

public class CpuBenchmarkUtils {

    int sampleCount = 0;
    double flopsSum;
    double iopsSum;

}
