package com.talvetra.baseutil;

/**
 * The integer operands of one CPU IOPS benchmark run.
 */
public class CpuIth {
    final int a;
    final int b;
    final int c;
    final int d;

    public CpuIth(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
