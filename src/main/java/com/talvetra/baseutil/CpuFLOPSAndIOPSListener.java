/*
 * Per-sample callback that the benchmark threads call with one measured rate each.
 */
package com.talvetra.baseutil;

public interface CpuFLOPSAndIOPSListener {
    void onIops(double iops);

    void onFlops(double flops);
}
