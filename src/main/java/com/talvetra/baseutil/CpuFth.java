package com.talvetra.baseutil;

/**
 * The float operands of one CPU FLOPS benchmark run.
 */
public class CpuFth {
    final float a;
    final float b;
    final float c;
    final float d;

    public CpuFth(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
