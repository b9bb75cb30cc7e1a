/*
 * Adds each result, scaled by 1000/3, into the CpuBenchmarkUtils sums, but only while that
 * object's sampleCount exceeds 2.
 */
package com.talvetra.baseutil;

class CpuBenchmarkUtilsListener implements CpuBenchmarkListener {

    CpuBenchmarkUtils utils;


    @Override
    public void onFlops(double flops) {
        if (utils.sampleCount > 2) {
            // For example, a flops value of 0.6 adds 0.6*1000/3 = 200 to flopsSum.
            utils.flopsSum += flops*1000/3;
        }
    }

    @Override
    public void onIops(double iops) {
        if (utils.sampleCount > 2) {
            utils.iopsSum += iops*1000/3;
        }
    }
}
